/*
 * Shows the tracks of one playlist, chosen by its position in the observed playlist list, under a
 * toolbar that carries the playlist name. It reads the playlist view model's LiveData. It shows an
 * empty-playlist placeholder when the chosen playlist has no tracks. Otherwise it lists track
 * cards, and a click plays that track with the whole playlist passed along as the list.
 */
package app.iso.musicplayer.ui.playlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.iso.musicplayer.R
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.ui.NoDataScreen
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.ui.components.topbar.DetailsToolbar
import app.iso.musicplayer.ui.player.playerToolbarPadding
import app.iso.musicplayer.util.toTracks

@Composable
fun PlaylistDetailsScreen(playlistIndex: Int, playlistName: String) {
    val player = ViewModelProvider.player

    val playlistViewModel = ViewModelProvider.playlist
    // Empty until the LiveData delivers a value, so only the toolbar shows before then.
    val playlists by playlistViewModel.playlists.observeAsState(emptyList())

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            DetailsToolbar(playlistName)
        }
    ) {
        if (playlists.isNotEmpty()) {
            // playlistIndex must be below playlists.size once the list is non-empty, or this
            // lookup throws.
            val tracks = playlists[playlistIndex].tracks.toTracks()

            if (tracks.isEmpty()) NoDataScreen(
                text = stringResource(R.string.empty_playlist),
                icon = Icons.Rounded.QueueMusic
            )
            else LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = playerToolbarPadding(player.track)
            ) {
                items(
                    count = tracks.size
                ) { index ->
                    val track = tracks[index]
                    TrackCard(
                        track = track,
                        playlistName = playlistName,
                        isFromPlaylistScreen = true,
                    ) {
                        // toList hands the player a new list holding the same tracks, not the one
                        // used for display.
                        player.playTrack(track, tracks.toList())
                    }
                }
            }
        }
    }
}
