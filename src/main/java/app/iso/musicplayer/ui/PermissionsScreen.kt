/*
 * Lays out a full-screen column, inside the app theme, that centers a line of text asking for
 * access to music above a Request button. The same layout appears twice: once as a preview for the
 * design tool and once as the screen composable. A change to one has to be copied into the other
 * to keep them matching.
 */
package app.iso.musicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.iso.musicplayer.ui.theme.MusicPlayerTheme

/**
 * This is the implementation of the permissions management Preview Screen.
 */
@Preview(name = "Permissions Screen")
@Composable
fun PermissionsScreenPreview() {
    MusicPlayerTheme {
        // Center arrangement and center alignment place the text and the button in the middle of
        // the screen on both axes.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "Music Player needs permission to access your music")
            Button(onClick = {}) {
                Text(text = "Request")
            }
        }
    }
}

/**
 * This is the implementation of the permissions management Screen.
 */
@Composable
fun PermissionsScreen() {
    MusicPlayerTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "Music Player needs permission to access your music")
            Button(onClick = {}) {
                Text(text = "Request")
            }
        }
    }
}
