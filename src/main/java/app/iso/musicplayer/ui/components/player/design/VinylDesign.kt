/*
 * Builds a square black disc with four dark gray rings and the cover in its centre, and turns the
 * whole disc, cover included, while isPlaying is true. The rotation comes from an infinite
 * transition that exists only while playing.
 */
package app.iso.musicplayer.ui.components.player.design

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.ImageTrack

/**
 * A black record with grooves and the cover as its label; it turns while the track plays.
 */
@Composable
fun VinylDesign(modifier: Modifier = Modifier, track: Track? = Track(), isPlaying: Boolean = false) {
    // One full turn every 6 s at constant speed. When isPlaying turns false the transition leaves
    // composition and the disc snaps back to 0 degrees instead of stopping where it was; playing
    // again starts from 0.
    val rotation = if (isPlaying) {
        rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 6000, easing = LinearEasing))
        ).value
    } else 0f

    // Rotate comes before clip, background and drawBehind, so the disc and its rings turn with it;
    // aspectRatio and padding come first, so the square is inset by 16 dp on each side.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .padding(16.dp)
            .rotate(rotation)
            .clip(CircleShape)
            .background(Color.Black)
            .drawBehind {
                // Radii step by 0.05 of the smaller side: 0.31, 0.36, 0.41 and 0.46, so on a 200
                // px disc the rings sit at 62, 72, 82 and 92 px, the outer one just inside the 100
                // px edge.
                for (ring in 1..4) {
                    drawCircle(Color.DarkGray, radius = size.minDimension * (0.26f + ring * 0.05f), style = Stroke(2f))
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // At 40% of the disc the cover's radius is 0.2 of the side, so it stays inside the
        // innermost ring at 0.31.
        Box(Modifier.fillMaxSize(0.4f).clip(CircleShape)) {
            ImageTrack(track = track)
        }
    }
}
