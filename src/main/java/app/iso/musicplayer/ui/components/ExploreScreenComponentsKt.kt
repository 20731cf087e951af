/*
 * Shows a screen heading read from a string resource id, padded 16 dp and styled as h6.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ExploreScreenTitle(title: Int) {
    // Text color follows the system dark setting (white when dark, black when light) rather than
    // the theme's own color scheme.
    Text(
        stringResource(title),
        Modifier.padding(16.dp),
        color = if (isSystemInDarkTheme()) Color.White else Color.Black,
        style = MaterialTheme.typography.h6
    )
}
