package app.iso.musicplayer.di;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the ExoPlayer binding of ServiceModule. Unscoped, so every get() builds a new
 * player from the application context and the attributes that the providers hand out.
 */
public final class ServiceModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  public ServiceModule_ProvideExoPlayerFactory(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    this.contextProvider = contextProvider;
    this.audioAttributesProvider = audioAttributesProvider;
  }

  @Override
  public ExoPlayer get() {
    // Both providers are asked on every call, so each new player gets the context and attributes
    // current at that moment.
    return provideExoPlayer(contextProvider.get(), audioAttributesProvider.get());
  }

  /**
   * create only wires the providers together; nothing is built until get() is called.
   */
  public static ServiceModule_ProvideExoPlayerFactory create(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    return new ServiceModule_ProvideExoPlayerFactory(contextProvider, audioAttributesProvider);
  }

  public static ExoPlayer provideExoPlayer(Context context, AudioAttributes audioAttributes) {
    // A null player from the module throws here instead of reaching the code that asked for it.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideExoPlayer(context, audioAttributes));
  }
}
