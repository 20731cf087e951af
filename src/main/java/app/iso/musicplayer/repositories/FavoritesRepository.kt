/*
 * Forwards favorite-track operations unchanged to the injected FavoriteDao, adding no caching or
 * checks.
 */
package app.iso.musicplayer.repositories

import app.iso.musicplayer.database.FavoriteDao
import app.iso.musicplayer.model.Track
import javax.inject.Inject

class FavoritesRepository @Inject constructor(
    private val favoriteDao: FavoriteDao
) {
    suspend fun insert(track: Track) = favoriteDao.insert(track)

    suspend fun delete(track: Track) = favoriteDao.delete(track)

    suspend fun isFavorite(trackId: Long) = favoriteDao.isFavorite(trackId)

    /**
     * Not suspend, so it returns the DAO's result directly without needing a coroutine.
     */
    fun getFavorites() = favoriteDao.getFavorites()
}
