/*
 * Shows a dropdown of track actions and reports the chosen one to the caller. The menu is built
 * from TrackTypeAction's entries: it keeps share, one playlist action and the favourite entry the
 * caller passes in. Each row closes the menu through onDismiss before passing its action to
 * onClick, and the caller's showTrackMenu flag alone controls whether the menu is shown.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TrackMenu(
    showTrackMenu: Boolean,
    isFromPlaylistScreen: Boolean,
    favMenuItem: TrackTypeAction,
    onClick: (TrackTypeAction) -> Unit = {},
    onDismiss: () -> Unit = {},
) {

    DropdownMenu(
        expanded = showTrackMenu,
        onDismissRequest = onDismiss,
    ) {
        // values() returns entries in declaration order, so the slot positions below depend on
        // TrackTypeAction keeping SHARE first, followed by the playlist and favourite pairs.
        val menuItems = TrackTypeAction.values().toMutableList()

        // The last two slots hold the playlist action and the favourite toggle
        menuItems.remove(TrackTypeAction.DELETE_FROM_FAVORITES)
        menuItems.remove(TrackTypeAction.DELETE_FROM_PLAYLIST)
        // After both removals the list is [SHARE, ADD_TO_PLAYLIST, ADD_TO_FAVORITES], so with size
        // 3 the playlist action goes to index 1 and the favourite to index 2.
        menuItems[menuItems.size - 2] =
            if (isFromPlaylistScreen) TrackTypeAction.DELETE_FROM_PLAYLIST else TrackTypeAction.ADD_TO_PLAYLIST
        menuItems[menuItems.size - 1] = favMenuItem

        menuItems.forEachIndexed { index, item ->

            if (index != 0) {
                // Dividers go only between rows, so three items get two dividers.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }

            // Keyed on both callbacks and the item, so a row's handler is rebuilt only when one of
            // them changes.
            val onItemClick = remember(onDismiss, onClick, item) {
                {
                    onDismiss()
                    onClick(item)
                }
            }

            DropdownMenuItem(onClick = onItemClick,
                content = {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = null,
                        tint = if (isSystemInDarkTheme()) Color.White else Color.Black,

                        )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(id = item.title),
                        color = if (isSystemInDarkTheme()) Color.White else Color.Black
                    )
                }
            )
        }

    }

}
