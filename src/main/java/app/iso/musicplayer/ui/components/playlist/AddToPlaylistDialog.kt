/*
 * Observes the playlists LiveData and shows one clickable row per playlist name inside BaseDialog.
 * Tapping a row adds the track to that playlist and closes the dialog. The create button opens
 * CreatePlaylistDialog while this dialog stays open, and a new playlist appears here once the
 * LiveData emits it.
 */
package app.iso.musicplayer.ui.components.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.BaseDialog
import app.iso.musicplayer.viewmodel.PlaylistViewModel

/**
 * Lists the playlists; a tap adds the track to that one. A new playlist can be created from here.
 */
@Composable
fun AddToPlaylistDialog(track: Track, playlistViewModel: PlaylistViewModel, onDismiss: () -> Unit) {
    // With emptyList as the initial value, the dialog draws with no rows until the first value
    // arrives, rather than holding null.
    val playlists by playlistViewModel.playlists.observeAsState(emptyList())
    var showCreatePlaylistDialog by remember { mutableStateOf(false) }
    BaseDialog(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.add_to_playlist), style = MaterialTheme.typography.h6)
            playlists.forEach {
                Text(
                    text = it.playlist.playlistName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The playlist is passed to addTrack by its name; onDismiss follows at
                            // once, so one tap both adds and closes.
                            playlistViewModel.addTrack(it.playlist.playlistName, track)
                            onDismiss()
                        }
                        .padding(vertical = 12.dp)
                )
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss, content = addToPlaylistCancelButton)
                TextButton(onClick = { showCreatePlaylistDialog = true }, content = addToPlaylistCreatePlaylistButton)
            }
        }
    }
    // Composed beside BaseDialog rather than inside it, so it opens as a dialog of its own; its
    // dismiss only clears the flag and leaves this dialog open.
    if (showCreatePlaylistDialog) {
        CreatePlaylistDialog(playlist = playlistViewModel) { showCreatePlaylistDialog = false }
    }
}
