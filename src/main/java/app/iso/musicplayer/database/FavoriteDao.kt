/*
 * Treats every row of the track table as a favorite: inserting a track marks it, deleting it
 * unmarks it, and both the list and the existence check read that table.
 */
package app.iso.musicplayer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.iso.musicplayer.model.Track

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM track")
    fun getFavorites():LiveData<List<Track>>

    @Query("SELECT EXISTS(SELECT 1 FROM track WHERE id = :trackId LIMIT 1)")
    suspend fun isFavorite(trackId: Long): Boolean

    /**
     * A second insert with the same key is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(track: Track)

    @Delete
    suspend fun delete(track: Track)

}
