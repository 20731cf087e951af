/*
 * Declares the Room database at schema version 1 over four entity tables. Uri fields are stored as
 * strings through UriConverters, and each DAO is obtained from this class.
 */
package app.iso.musicplayer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.model.TrackPlaylist
import app.iso.musicplayer.model.playlist.Playlist
import app.iso.musicplayer.model.playlist.PlaylistTrackCrossRef

@Database(
    version = 1,
    entities = [Track::class, TrackPlaylist::class, Playlist::class, PlaylistTrackCrossRef::class]
)
@TypeConverters(UriConverters::class)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun getFavoriteDAO(): FavoriteDao

    abstract fun getPlaylistDAO(): PlaylistDao
}
