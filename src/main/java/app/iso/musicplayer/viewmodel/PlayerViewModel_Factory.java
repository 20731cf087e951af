/*
 * Creates PlayerViewModel instances for Dagger from an Application and a MediaSource; get() asks
 * both providers for a value on every call and passes them to newInstance, which calls the
 * constructor.
 */
package app.iso.musicplayer.viewmodel;

import android.app.Application;

import app.iso.musicplayer.mediasource.MediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaSource> mediaSourceProvider;

  public PlayerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MediaSource> mediaSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  @Override
  public PlayerViewModel get() {
    // The Application is fetched first, then the MediaSource, matching the constructor's argument
    // order, and each call builds a fresh view model.
    return newInstance(applicationProvider.get(), mediaSourceProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MediaSource> mediaSourceProvider) {
    return new PlayerViewModel_Factory(applicationProvider, mediaSourceProvider);
  }

  public static PlayerViewModel newInstance(Application application, MediaSource mediaSource) {
    return new PlayerViewModel(application, mediaSource);
  }
}
