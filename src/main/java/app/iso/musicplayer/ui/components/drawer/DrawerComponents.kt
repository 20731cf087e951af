/*
 * Builds small Compose pieces: a light-weight text label whose color follows the system dark-mode
 * setting, and a vertical gap that can be split by a thin divider. A preview shows the label with
 * the app name inside the app theme.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R
import app.iso.musicplayer.ui.theme.MusicPlayerTheme

@Preview
@Composable
fun TextTitlePreview() {
    MusicPlayerTheme {
        // The title is read from string resources so the preview shows real app text.
        val title: String = stringResource(id = R.string.app_name)
        DrawerText(title = title, modifier = Modifier.padding(16.dp))
    }
}

@Composable
fun DrawerText(modifier: Modifier = Modifier, title: String, fontSize: TextUnit = TextUnit.Unspecified) {
    Text(
        text = title,
        modifier = modifier,
        color = if (isSystemInDarkTheme())
            Color.White
        else
            Color.Black,
        fontSize = fontSize,
        fontWeight = FontWeight.Light
    )
}

@Composable
fun SpacerDivider(onlySpacer: Boolean = false, height: Dp = 16.dp) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.fillMaxWidth().height(height))
        if (!onlySpacer) {
            // The divider is centered between two equal spacers.
            Divider(modifier = Modifier.fillMaxWidth().height(1.dp))
            Spacer(modifier = Modifier.fillMaxWidth().height(height))
        }
    }
}
