/*
 * Draws five red pill-shaped bars in a 54 dp box, with heights that swing between 12 and 24 dp as
 * a playback indicator. One shared infinite transition drives two Dp animations that move in
 * opposite directions. Bars 1, 3 and 5 follow the rising one and bars 2 and 4 the falling one, so
 * neighbouring bars alternate. Each sweep lasts 500 ms and then reverses, giving a 1000 ms cycle.
 */
package app.iso.musicplayer.ui.components.player

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.ui.theme.MusicPlayerTheme
import app.iso.musicplayer.ui.theme.Red

/**
 * These bounds are shared by getAnim. The Row centres each bar vertically, so a bar grows and
 * shrinks evenly about the middle of the 54 dp box.
 */
private val minHeight = 12.dp
private val maxHeight = 24.dp

@Preview
@Composable
fun TrackPlayingAnimationPreview() = MusicPlayerTheme { TrackPlayingAnimation() }

@Composable
fun TrackPlayingAnimation() {
    val barWidth = 3.dp
    val barSpacing = 3.dp

    // Both animations hang off this one transition, so they stay in lockstep. They use the same
    // tween and easing, so at every frame anim0 + anim1 = 12 + 24 = 36 dp.
    val infiniteTransition = rememberInfiniteTransition()
    // Reading .value during composition makes the Row recompose on every animation frame.
    val anim0 = getAnim(rising = true, transition = infiniteTransition)
    val anim1 = getAnim(transition = infiniteTransition)

    // The content is 27 dp wide: five 3 dp bars plus four 3 dp gaps. It sits centred inside the 54
    // dp square.
    Box(modifier = Modifier.size(54.dp)) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padding comes before background, so the 3 dp gap stays transparent and only the
            // inner bar is painted red.
            Box(
                Modifier
                    .padding(end = barSpacing)
                    .height(anim0.value)
                    .width(barWidth)
                    .background(Red, RoundedCornerShape(100))
            )
            Box(
                Modifier
                    .height(anim1.value)
                    .width(barWidth)
                    .background(Red, RoundedCornerShape(100))
            )
            // Only the odd bars carry padding. This middle bar pads both sides, which makes the
            // gaps around bars 2 and 4.
            Box(
                Modifier
                    .padding(start = barSpacing, end = barSpacing)
                    .height(anim0.value)
                    .width(barWidth)
                    .background(Red, RoundedCornerShape(100))
            )
            Box(
                Modifier
                    .height(anim1.value)
                    .width(barWidth)
                    .background(Red, RoundedCornerShape(100))
            )
            Box(
                Modifier
                    .padding(start = barSpacing)
                    .height(anim0.value)
                    .width(barWidth)
                    .background(Red, RoundedCornerShape(100))
            )
        }
    }
}

// Bar height bouncing between min and max; rising starts it from minHeight.
@Composable
private fun getAnim(
    rising: Boolean = false,
    transition: InfiniteTransition,
) = transition.animateValue(
    initialValue = if (rising) minHeight else maxHeight,
    targetValue = if (rising) maxHeight else minHeight,
    typeConverter = Dp.VectorConverter,
    animationSpec = infiniteRepeatable(
        animation = tween(500, easing = FastOutLinearInEasing),
        repeatMode = RepeatMode.Reverse
    )
)
