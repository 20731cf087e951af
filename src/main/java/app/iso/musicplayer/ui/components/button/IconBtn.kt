/*
 * Draws a small icon button: IconBtn wraps a Material3 IconButton around one Icon, and
 * IconBtnPreview calls it with just an empty click handler, so it relies on every default.
 */
package app.iso.musicplayer.ui.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.ui.theme.Gray900

@Composable
fun IconBtnPreview() {
    IconBtn(onClick = {})
}

@Composable
fun IconBtn(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(16.dp),
    icon: ImageVector = Icons.Rounded.ArrowBack,
    tint: Color = if (isSystemInDarkTheme()) Color.White else Gray900,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier
            .padding(padding)
            .size(36.dp)
            .background(Color.Transparent, CircleShape),
    ) {
        // With a null contentDescription, accessibility services get no label for the icon.
        Icon(imageVector = icon, contentDescription = null, tint = tint)
    }
}
