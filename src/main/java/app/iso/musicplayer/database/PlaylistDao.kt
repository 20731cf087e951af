/*
 * Manages playlists and their tracks through a cross-reference table. A track joins a playlist
 * when its link row is inserted together with its own row, and it leaves when that link row is
 * deleted.
 */
package app.iso.musicplayer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.iso.musicplayer.model.TrackPlaylist
import app.iso.musicplayer.model.playlist.Playlist
import app.iso.musicplayer.model.playlist.PlaylistTrackCrossRef
import app.iso.musicplayer.model.playlist.PlaylistWithTracks

@Dao
interface PlaylistDao {
    /**
     * The LiveData emits again whenever the tables behind this query change.
     */
    @Query("SELECT * FROM playlist")
    fun getPlaylistsWithTracks(): LiveData<List<PlaylistWithTracks>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaylist(playlist: Playlist)

    /**
     * Each row is ignored on its own under IGNORE. A TrackPlaylist already stored therefore does
     * not stop its new link row from being added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTrack(playlistTrackCrossRef: PlaylistTrackCrossRef, track: TrackPlaylist)

    @Delete
    suspend fun deletePlaylist(playlist: Playlist)

    @Delete
    suspend fun deleteTrack(playlistTrackCrossRef: PlaylistTrackCrossRef)

    @Delete
    suspend fun deleteTracks(playlistTracks: List<PlaylistTrackCrossRef>)
}
