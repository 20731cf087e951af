/*
 * Lays out one track in a full-width clickable row: the cover clipped to a rounded 42 dp square,
 * then title over artist in a column that takes the rest of the width. Both lines are cut to a
 * single line with an ellipsis, so long names never make the row taller.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.theme.Gray900

/**
 * A row of the player's queue: cover, title and artist; a tap calls onTrackClick.
 */
@Composable
fun TrackItem(track: Track, onTrackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTrackClick() }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageTrack(Modifier.size(42.dp).clip(RoundedCornerShape(8.dp)), track)
        // weight(1f) gives the text column whatever the cover and its 16 dp start padding leave,
        // which bounds the width the ellipsis works against.
        Column(Modifier.padding(start = 16.dp).weight(1f)) {
            Text(
                text = track.name,
                color = if (isSystemInDarkTheme()) Color.White else Gray900,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = track.artist,
                color = Color.Gray,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
