/*
 * Builds a FavoritesRepository for Dagger from a FavoriteDao, which it pulls from the held
 * provider on every get() call.
 */
package app.iso.musicplayer.repositories;

import app.iso.musicplayer.database.FavoriteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<FavoriteDao> favoriteDaoProvider;

  public FavoritesRepository_Factory(Provider<FavoriteDao> favoriteDaoProvider) {
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The DAO is fetched at call time, not in the constructor, and each call yields a new
    // repository around it.
    return newInstance(favoriteDaoProvider.get());
  }

  public static FavoritesRepository_Factory create(Provider<FavoriteDao> favoriteDaoProvider) {
    return new FavoritesRepository_Factory(favoriteDaoProvider);
  }

  public static FavoritesRepository newInstance(FavoriteDao favoriteDao) {
    return new FavoritesRepository(favoriteDao);
  }
}
