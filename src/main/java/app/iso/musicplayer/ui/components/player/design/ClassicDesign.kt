/*
 * Draws a track's image inside a full-width square box that is inset and clipped to rounded
 * corners.
 */
package app.iso.musicplayer.ui.components.player.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.ImageTrack

@Composable
fun ClassicDesign(track: Track? = Track()) {
    // Padding comes before clip, so the 36dp rounding applies to the inset area; in a 360dp-wide
    // parent the image gets a 328dp square.
    val imageMod = Modifier
        .aspectRatio(1f)
        .fillMaxWidth()
        .padding(16.dp)
        .clip(RoundedCornerShape(36.dp))
    Box(
        modifier = imageMod,
        contentAlignment = Alignment.TopStart,
    ) {
        // The track passes through unchanged, including null when a caller supplies it.
        ImageTrack(track = track)
    }
}
