package app.iso.musicplayer.di;

import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the AudioAttributes binding of ServiceModule. Holds no state, so one shared
 * instance serves every caller; each get() builds new attributes.
 */
public final class ServiceModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  @Override
  public AudioAttributes get() {
    return provideAudioAttributes();
  }

  public static ServiceModule_ProvideAudioAttributesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioAttributes provideAudioAttributes() {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out null
    // attributes.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAudioAttributes());
  }

  /**
   * The holder class is initialised on the first create() call, which builds the one shared
   * factory; the JVM runs that initialisation once, so no lock is needed.
   */
  private static final class InstanceHolder {
    private static final ServiceModule_ProvideAudioAttributesFactory INSTANCE = new ServiceModule_ProvideAudioAttributesFactory();
  }
}
