/*
 * Supplies a PlaylistDao by resolving the MusicDatabase from its provider on every get() and
 * handing it to AppModule.INSTANCE.providePlaylistDAO; the static providePlaylistDAO does the same
 * for a caller that already has the database.
 */
package app.iso.musicplayer.di;

import app.iso.musicplayer.database.MusicDatabase;
import app.iso.musicplayer.database.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePlaylistDAOFactory implements Factory<PlaylistDao> {
  private final Provider<MusicDatabase> dbProvider;

  public AppModule_ProvidePlaylistDAOFactory(Provider<MusicDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDAO(dbProvider.get());
  }

  public static AppModule_ProvidePlaylistDAOFactory create(Provider<MusicDatabase> dbProvider) {
    return new AppModule_ProvidePlaylistDAOFactory(dbProvider);
  }

  public static PlaylistDao providePlaylistDAO(MusicDatabase db) {
    // The module's result is null-checked, so a null DAO fails with NullPointerException at this
    // point rather than later.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaylistDAO(db));
  }
}
