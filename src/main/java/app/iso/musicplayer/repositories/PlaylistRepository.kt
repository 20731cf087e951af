/*
 * Exposes playlist storage by forwarding each call, with named arguments, to the injected
 * PlaylistDao. The writes are suspend functions, while the playlists come back as LiveData for
 * observing.
 */
package app.iso.musicplayer.repositories

import androidx.lifecycle.LiveData
import app.iso.musicplayer.database.PlaylistDao
import app.iso.musicplayer.model.TrackPlaylist
import app.iso.musicplayer.model.playlist.Playlist
import app.iso.musicplayer.model.playlist.PlaylistTrackCrossRef
import app.iso.musicplayer.model.playlist.PlaylistWithTracks
import javax.inject.Inject

class PlaylistRepository @Inject constructor(
    private val playlistDao: PlaylistDao,
) {
    suspend fun insertPlaylist(playlist: Playlist) = playlistDao.insertPlaylist(playlist = playlist)
    /**
     * Passes the link row and the track together, so the DAO gets both in one call.
     */
    suspend fun insertTrack(
        playlistTrackCrossRef: PlaylistTrackCrossRef,
        track: TrackPlaylist
    ) = playlistDao.insertTrack(playlistTrackCrossRef = playlistTrackCrossRef, track = track)

    suspend fun deleteTrack(playlistTrackCrossRef: PlaylistTrackCrossRef) =
        playlistDao.deleteTrack(playlistTrackCrossRef = playlistTrackCrossRef)

    suspend fun deletePlaylist(playlist: Playlist) =
        playlistDao.deletePlaylist(playlist = playlist)

    suspend fun deleteTracks(playlistTracks: List<PlaylistTrackCrossRef>) =
        playlistDao.deleteTracks(playlistTracks = playlistTracks)

    /**
     * Not suspend: callers observe the returned LiveData instead of awaiting a result.
     */
    fun getPlaylistsWithTracks(): LiveData<List<PlaylistWithTracks>> =
        playlistDao.getPlaylistsWithTracks()

}
