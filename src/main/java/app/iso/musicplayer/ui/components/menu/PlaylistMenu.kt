/*
 * Shows a dropdown of every PlaylistTypeAction constant in declaration order and passes the chosen
 * one to onClick. The caller owns expanded and must set it false from onDismiss for the menu to
 * close.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun PlaylistMenu(
    expanded: Boolean,
    onClick: (PlaylistTypeAction) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // Index 0 skips the divider, so the three actions get two dividers, one between each pair
        // of items.
        PlaylistTypeAction.values().forEachIndexed { index, playlist ->
            if (index != 0) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }
            // onDismiss runs first, so any selection asks the menu to close before the action
            // reaches onClick.
            DropdownMenuItem(onClick = {
                onDismiss()
                onClick(playlist)
            }) {
                // Text colour follows the system dark setting, not the app theme.
                Text(
                    text = stringResource(id = playlist.title),
                    color = if (isSystemInDarkTheme()) Color.White else Color.Black
                )
            }
        }
    }
}
