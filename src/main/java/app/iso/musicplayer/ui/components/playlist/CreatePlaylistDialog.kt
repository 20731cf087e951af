/*
 * Keeps the typed name in remembered state and shows a single-line outlined field with Cancel and
 * Create buttons inside BaseDialog. Create is enabled only while the name has a non-blank
 * character; a tap passes the trimmed name to createPlaylist and then dismisses. Because the state
 * is remembered, the field starts empty each time the dialog enters composition.
 */
package app.iso.musicplayer.ui.components.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R
import app.iso.musicplayer.ui.components.BaseDialog
import app.iso.musicplayer.viewmodel.PlaylistViewModel

/**
 * Asks for a name and creates a playlist under it.
 */
@Composable
fun CreatePlaylistDialog(playlist: PlaylistViewModel, onDismiss: () -> Unit) {
    // Plain remember, not rememberSaveable, so the typed name does not survive a configuration
    // change such as rotation.
    var name by remember { mutableStateOf("") }
    BaseDialog(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.create_playlist), style = MaterialTheme.typography.h6)
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                label = createPlaylistNameLabel,
                singleLine = true
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss, content = createPlaylistCancelButton)
                // Trimming turns "  Rock " into "Rock"; because the button is enabled only while
                // isNotBlank holds, the trimmed name is never empty when it reaches
                // createPlaylist.
                TextButton(
                    onClick = { playlist.createPlaylist(name.trim()); onDismiss() },
                    enabled = name.isNotBlank(),
                    content = createPlaylistCreateButton
                )
            }
        }
    }
}
