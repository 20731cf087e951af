/*
 * Wraps content in MaterialTheme and picks the dark or light palette from the system setting. Both
 * palettes use Red as primary and Purple as secondary, and only the dark one also overrides the
 * surface, with Gray900.
 */
package app.iso.musicplayer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun MusicPlayerTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkColors(primary = Red, secondary = Purple, surface = Gray900)
        else lightColors(primary = Red, secondary = Purple),
        content = content
    )
}
