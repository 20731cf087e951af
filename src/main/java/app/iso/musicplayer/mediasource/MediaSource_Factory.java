/*
 * Supplies MediaSource objects to Dagger through one shared factory, though each get() call still
 * builds a new MediaSource.
 */
package app.iso.musicplayer.mediasource;

import dagger.internal.Factory;

public final class MediaSource_Factory implements Factory<MediaSource> {
  @Override
  public MediaSource get() {
    return newInstance();
  }

  public static MediaSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaSource newInstance() {
    return new MediaSource();
  }

  /**
   * The holder defers creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MediaSource_Factory INSTANCE = new MediaSource_Factory();
  }
}
