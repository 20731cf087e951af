/*
 * Draws the player artwork: a circular track-image card centred over three animated wavy rings.
 * WaveDesign stacks the card on top of CircleWave. CircleWave reads a frame clock from
 * animationTimeMillis and, on every draw, rebuilds one closed path per colour by sampling points
 * around a circle whose radius is bent by a travelling cosine ripple. The playing state fades the
 * stroke width and alpha over one second, so the rings disappear while paused.
 */
package app.iso.musicplayer.ui.components.player.design

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.whenStarted
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.ImageTrack
import app.iso.musicplayer.ui.theme.Red
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Number of sample points on each ring; 360 gives one point per degree.
 */
private const val N = 360
/**
 * Phase advance per millisecond, so the ripple moves about one radian per second.
 */
private const val SPEED = 1e-3f
/**
 * Phase offset between rings, a third of a turn, so the three rings are evenly staggered.
 */
private const val SHIFT = 2 * PI / 3
/**
 * Ripple crests per ring: cos(8t) gives eight bumps around the circle.
 */
private const val FREQUENCY = 8

@Composable
fun WaveDesign(
    modifier: Modifier = Modifier,
    track: Track? = Track(),
    isPlaying: Boolean = true
) {

    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        CircleWave(isPlaying = isPlaying)

        // The 76dp inset, inside the box's own 16dp padding, leaves a margin where the rings show
        // around the card.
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
private fun CircleWave(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false
) {

    // Reading the time here makes every frame update redraw the waves.
    val time = animationTimeMillis()
    // Remembered and reset for each ring, so one Path object is reused across frames.
    val path = remember { Path() }

    val colorsNormal = listOf(Color.Cyan, Color.Magenta, Color.Yellow)
    val colorsDark = listOf(
        Red,
        Red.copy(alpha = .66f),
        Red.copy(alpha = .33f)
    )


    val colors = when (isSystemInDarkTheme()) {
        true -> colorsDark
        else -> colorsNormal
    }
    // Src paints each ring as is, while Darken lets overlapping light-theme rings mix.
    val blendMode = if (isSystemInDarkTheme()) BlendMode.Src else BlendMode.Darken

    // With both width and alpha animating to zero, the rings fade out when paused.
    val strokeWidth by animateValueAsState(
        targetValue = if (isPlaying) 6.dp else 0.dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = tween(1000)

    )
    val alpha by animateFloatAsState(
        targetValue = if (isPlaying) 1f else 0f,
        animationSpec = tween(1000)

    )
    Canvas(
        modifier = modifier.fillMaxSize()
    ) {
        val w = size.width
        val h = size.height
        // For a 400px canvas, baseRadius is 20 and centerRadiusOffset is 160, so the radius stays
        // between 140 and 180, inside the 200px half-size.
        val baseRadius = size.minDimension / 20
        val centerRadiusOffset = size.minDimension / 2 - 2 * baseRadius
        translate(w / 2, h / 2) {
            for (i in colors.indices) {

                path.reset()

                for (k in 0 until N) {
                    val t = (2 * PI * k / N).toFloat()
                    val shift = i * SHIFT
                    val increment = SPEED * time

                    // Ripples around the circle, strongest where the moving envelope peaks
                    val modeler =
                        cos(FREQUENCY * t - shift + increment).toFloat() * ((1 + cos(t - increment)) / 2).pow(
                            3
                        )

                    // The envelope ((1+cos)/2)^3 lies in [0,1] and peaks where t equals increment,
                    // so modeler stays in [-1,1].
                    val radius = centerRadiusOffset + baseRadius * modeler

                    // At t=0 the point is at the top (0, -radius), and at π/2 it is at the right,
                    // so the path runs clockwise on screen.
                    val x = sin(t) * radius
                    val y = -cos(t) * radius

                    if (k == 0) path.moveTo(x, y)
                    else path.lineTo(x, y)
                }
                // Joins the last sample back to the first to close the ring.
                path.close()

                drawPath(
                    path = path,
                    color = colors[i],
                    style = Stroke(
                        width = strokeWidth.toPx(),
                        join = StrokeJoin.Round
                    ),
                    alpha = alpha,
                    blendMode = blendMode
                )
            }
        }
    }

}

// Milliseconds elapsed since the first frame, advancing only while the lifecycle is started
@Composable
fun animationTimeMillis(): Float {
    // Writing this state each frame triggers recomposition wherever it is read.
    var timeMillis by remember { mutableStateOf(0f) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        // The first frame's time is the zero point, so elapsed time starts at 0.
        val startTime = withFrameMillis { it }
        // The loop suspends while the lifecycle is below STARTED. Because startTime stays fixed,
        // the value jumps forward on resume.
        lifecycleOwner.whenStarted {
            while (true) {
                withFrameMillis {
                    timeMillis = (it - startTime).toFloat()
                }
            }
        }
    }
    return timeMillis
}
