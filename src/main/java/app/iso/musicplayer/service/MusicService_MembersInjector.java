/*
 * Fills the exoPlayer and mediaSource fields of an existing MusicService from two providers;
 * injectMembers fetches one value from each and hands it to the matching static setter, which
 * writes the field directly.
 */
package app.iso.musicplayer.service;

import app.iso.musicplayer.mediasource.MediaSource;

import com.google.android.exoplayer2.ExoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<MediaSource> mediaSourceProvider;

  public MusicService_MembersInjector(Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaSource> mediaSourceProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  public static MembersInjector<MusicService> create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaSource> mediaSourceProvider) {
    return new MusicService_MembersInjector(exoPlayerProvider, mediaSourceProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // The player is set before the media source; each provider is queried once per injection, so
    // calling injectMembers again replaces both fields with whatever the providers return then.
    injectExoPlayer(instance, exoPlayerProvider.get());
    injectMediaSource(instance, mediaSourceProvider.get());
  }

  public static void injectExoPlayer(MusicService instance, ExoPlayer exoPlayer) {
    instance.exoPlayer = exoPlayer;
  }

  public static void injectMediaSource(MusicService instance, MediaSource mediaSource) {
    instance.mediaSource = mediaSource;
  }
}
