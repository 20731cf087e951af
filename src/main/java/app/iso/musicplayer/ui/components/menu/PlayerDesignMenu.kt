/*
 * Shows a dropdown menu of every player design. The saved design is marked with a small red dot,
 * and tapping an entry stores that design through the settings view model. The setting is an Int
 * that is matched against enum ordinals, so it depends on the order of PlayerDesignType.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.repositories.SettingsRepository
import app.iso.musicplayer.ui.theme.Red

@Composable
fun PlayerDesignMenu(
    expanded: Boolean,
    onDismiss: () -> Unit = {},
) {
    val settingsViewModel = ViewModelProvider.settings

    // Until the flow emits, the repository default is used, so the marker shows on that design at
    // first.
    val playerDesign by settingsViewModel.playerDesign.collectAsState(SettingsRepository.PLAYER_DESIGN_DEFAULT_VALUE)

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
    ) {
        // The divider is skipped for index 0, so dividers appear only between entries, never above
        // the first.
        PlayerDesignType.values().forEachIndexed { index, it ->
            if (index != 0) Divider(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth())
            // The menu is closed first, then the ordinal is saved. Picking VINYL stores 3.
            DropdownMenuItem(
                onClick = {
                    onDismiss.invoke()
                    settingsViewModel.setPlayerDesign(it.ordinal)
                },
            ) {
                // A stored 2 places the marker beside WAVE_TWO. A value with no matching ordinal
                // marks nothing.
                if (playerDesign == it.ordinal) {
                    Icon(
                        imageVector = Icons.Rounded.Circle,
                        contentDescription = null,
                        modifier = Modifier.size(4.dp),
                        tint = Red
                    )
                    Spacer(Modifier.width(6.dp))
                }
                // The text colour follows the system dark mode setting, not the app theme.
                Text(text = stringResource(it.title), color = if (isSystemInDarkTheme()) Color.White else Color.Black)
            }
        }
    }
}
