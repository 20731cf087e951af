/*
 * Supplies a FavoriteDao by taking the MusicDatabase from the injected provider and passing it to
 * AppModule.INSTANCE.provideFavoriteDAO; create builds the factory, and the static
 * provideFavoriteDAO serves callers that already hold a database.
 */
package app.iso.musicplayer.di;

import app.iso.musicplayer.database.FavoriteDao;
import app.iso.musicplayer.database.MusicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFavoriteDAOFactory implements Factory<FavoriteDao> {
  private final Provider<MusicDatabase> dbProvider;

  public AppModule_ProvideFavoriteDAOFactory(Provider<MusicDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoriteDao get() {
    return provideFavoriteDAO(dbProvider.get());
  }

  public static AppModule_ProvideFavoriteDAOFactory create(Provider<MusicDatabase> dbProvider) {
    return new AppModule_ProvideFavoriteDAOFactory(dbProvider);
  }

  public static FavoriteDao provideFavoriteDAO(MusicDatabase db) {
    // A null from the module method throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFavoriteDAO(db));
  }
}
