/*
 * Fills all of the space it is given with a column centred both ways: a 64 dp gray icon above a
 * gray message with 16 dp padding. Callers override only the text or icon that differs from the
 * defaults.
 */
package app.iso.musicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R

/**
 * Shown in place of an empty list: an icon over a message, centred. The defaults fit the favorites.
 */
@Composable
fun NoDataScreen(
    text: String = stringResource(R.string.no_favorites),
    icon: ImageVector = Icons.Rounded.FavoriteBorder
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null content description: the message under the icon carries the meaning, so screen
        // readers skip the icon.
        Icon(icon, null, Modifier.size(64.dp), tint = Color.Gray)
        Text(text = text, modifier = Modifier.padding(16.dp), color = Color.Gray)
    }
}
