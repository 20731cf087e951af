/*
 * Draws a red floating button with a white plus sign. When expanded is true, two animated pieces
 * appear after the icon, fabLabelGap and then the label; both are keyed to the same flag, so they
 * appear and vanish together.
 */
package app.iso.musicplayer.ui.components.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R
import app.iso.musicplayer.ui.theme.Red

/**
 * The create-playlist button: a plus sign, and while expanded its label beside it.
 */
@Composable
fun ExpandableFAB(onClick: () -> Unit, expanded: Boolean) {
    // onClick fires in both states; the expanded flag only changes what the button shows.
    FloatingActionButton(onClick = onClick, backgroundColor = Red, contentColor = Color.White) {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Add, null)
            AnimatedVisibility(visible = expanded, content = fabLabelGap)
            AnimatedVisibility(visible = expanded) { Text(stringResource(R.string.create_playlist)) }
        }
    }
}
