/*
 * Creates one exit-until-collapsed top app bar scroll behavior and provides it to the whole
 * content tree. Anything that reads LocalScrollBehavior must run inside InitToolbarScrollBehavior,
 * or the read throws.
 */
package app.iso.musicplayer.common

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being static, a new value recomposes all of the content, not only its readers.
 */
val LocalScrollBehavior = staticCompositionLocalOf<TopAppBarScrollBehavior> {
    error("No ScrollBehavior provided")
}

@Composable
fun InitToolbarScrollBehavior(content: @Composable () -> Unit) {
    // Spline decay drives the fling, so the bar keeps collapsing or expanding after the finger
    // lifts.
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Remembered inside, so the same behavior, and its collapsed offset, survives recomposition.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(flingAnimationSpec = decayAnimationSpec)

    CompositionLocalProvider(LocalScrollBehavior provides scrollBehavior) {
        content()
    }
}
