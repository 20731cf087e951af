/*
 * Supplies a MediaSource from AppModule.INSTANCE.provideMediaSource, which takes no inputs, so the
 * factory is stateless and create hands out one shared instance.
 */
package app.iso.musicplayer.di;

import app.iso.musicplayer.mediasource.MediaSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaSourceFactory implements Factory<MediaSource> {
  @Override
  public MediaSource get() {
    return provideMediaSource();
  }

  public static AppModule_ProvideMediaSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaSource provideMediaSource() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaSource());
  }

  /**
   * Class initialization builds that instance once, lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideMediaSourceFactory INSTANCE = new AppModule_ProvideMediaSourceFactory();
  }
}
