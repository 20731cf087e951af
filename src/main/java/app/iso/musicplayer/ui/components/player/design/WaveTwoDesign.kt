/*
 * Draws a square, padded player artwork area: a ring of radial tick marks around a circular,
 * elevated card that shows the track image. Each Marker fills the whole box and draws one line
 * outward from the centre at its own angle. While playing, each line's outer end pulses back and
 * forth and its opacity fades up from half to full. The line colour follows the system dark theme.
 */
package app.iso.musicplayer.ui.components.player.design

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.ImageTrack
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Red

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Duration in milliseconds, shared by the height pulse and the opacity fade.
 */
const val ANIM_DURATION = 300

@Composable
fun WaveTwoDesign(modifier: Modifier = Modifier, track : Track? = Track(), isPlaying: Boolean = false) {


    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // The inclusive range gives 120 markers at angles 0 to 357, stacked in the same box.
        for (i in 0..119) {
            Marker(isPlaying = isPlaying, angle = i * 3 /*Counted by 120 -> 360 / 3 = 120*/)
        }

        // The large inset keeps the card inside the inner end of the ticks.
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(76.dp),
            shape = CircleShape,
            elevation = 12.dp
        ) {

                ImageTrack(track = track)
        }

    }
}

@Composable
fun Marker(modifier: Modifier = Modifier, isPlaying: Boolean = false, angle: Int) {

    val infiniteTransition = rememberInfiniteTransition()

    // The outer radius is width / animateHeight * 0.8, so a larger value gives a shorter line. For
    // a width of 1000, the end sits at 421 at rest and 365 at the peak, against a start of 360.
    // When not playing, the initial and target values are equal, so the line stays still.
    val animateHeight by infiniteTransition.animateFloat(
        initialValue = 1.9f,
        targetValue = if (isPlaying) 2.19f else 1.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ANIM_DURATION,
                delayMillis = Random.Default.nextInt(100, 250),
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    val animateAlpha by animateFloatAsState(
        targetValue = if (isPlaying) 1f else .5f,
        animationSpec = tween(
            durationMillis = ANIM_DURATION
        )
    )

    val waveColor = if (isSystemInDarkTheme()) Red else Gray900

    Box(modifier = modifier
        .fillMaxSize()
        .drawBehind {

            // Subtracting 90 degrees makes angle 0 point straight up, because canvas y grows
            // downward: cos is 0 and sin is -1 there.
            val radians: Float = (angle - 90) * PI.toFloat() / 180f

            val startRadius: Float = size.width / 2 * .72f
            val start = Offset(
                x = startRadius * cos(radians),
                y = startRadius * sin(radians)
            )

            val endRadius: Float = size.width / animateHeight * .8f
            val end = Offset(
                x = endRadius * cos(radians),
                y = endRadius * sin(radians)
            )

            // The start and end offsets are relative to the origin, so adding center places them
            // around the middle of the box.
            drawLine(
                waveColor.copy(animateAlpha),
                start = center + start,
                end = center + end,
                strokeWidth = 8f,
                cap = StrokeCap.Round
            )

        })

}
