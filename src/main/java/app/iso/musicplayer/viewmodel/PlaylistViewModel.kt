/*
 * Exposes every playlist with its tracks as LiveData, and turns each edit into one repository call
 * launched in viewModelScope. Playlists are addressed by name: the link between a playlist and a
 * track is a PlaylistTrackCrossRef of that name and the track's id.
 */
package app.iso.musicplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.model.TrackPlaylist
import app.iso.musicplayer.model.playlist.Playlist
import app.iso.musicplayer.model.playlist.PlaylistTrackCrossRef
import app.iso.musicplayer.model.playlist.PlaylistWithTracks
import app.iso.musicplayer.repositories.PlaylistRepository
import app.iso.musicplayer.util.toTrackPlaylist
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository
) : ViewModel() {
    val playlists: LiveData<List<PlaylistWithTracks>> = playlistRepository.getPlaylistsWithTracks()

    fun createPlaylist(name: String) {
        // The creation time is stamped here. DatabaseTest shows that a second playlist with an
        // existing name keeps the first row, so the later timestamp is dropped.
        viewModelScope.launch { playlistRepository.insertPlaylist(Playlist(name, System.currentTimeMillis())) }
    }

    fun addTrack(playlistName: String, track: Track) {
        viewModelScope.launch {
            // The link and a TrackPlaylist copy of the track are handed over together. Adding the
            // same track to one playlist twice still leaves it counted once.
            playlistRepository.insertTrack(PlaylistTrackCrossRef(playlistName, track.id), track.toTrackPlaylist())
        }
    }

    fun deleteTrack(playlistName: String, id: Long) {
        // Removes the link only. DatabaseTest shows that the TrackPlaylist copy stays in its
        // table.
        viewModelScope.launch { playlistRepository.deleteTrack(PlaylistTrackCrossRef(playlistName, id)) }
    }

    fun deleteTracks(playlistName: String, tracks: List<TrackPlaylist>) {
        viewModelScope.launch {
            // Maps each track to its link in this playlist, so the whole batch is deleted in a
            // single repository call.
            playlistRepository.deleteTracks(tracks.map { PlaylistTrackCrossRef(playlistName, it.id) })
        }
    }

    fun deletePlaylist(playlist: Playlist) {
        // DatabaseTest shows that deleting a playlist leaves the TrackPlaylist copies of its
        // tracks in place.
        viewModelScope.launch { playlistRepository.deletePlaylist(playlist) }
    }
}
