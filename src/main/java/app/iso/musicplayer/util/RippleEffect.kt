/*
 * Supplies a ripple configuration that draws nothing, and a wrapper that applies it to the
 * composables inside it.
 */
package app.iso.musicplayer.util

import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * A transparent color plus zero alpha for the pressed, focused, dragged and hovered states hides
 * the ripple in every interaction state.
 */
val RippleEffect = RippleConfiguration(
    color = Color.Transparent,
    rippleAlpha = RippleAlpha(
        pressedAlpha = 0f,
        focusedAlpha = 0f,
        draggedAlpha = 0f,
        hoveredAlpha = 0f
    )
)

@Composable
fun ClearRippleEffect(content: @Composable () -> Unit) {
    // The override reaches only the content's subtree; composables outside the wrapper keep the
    // default ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleEffect) {
        content()
    }
}
