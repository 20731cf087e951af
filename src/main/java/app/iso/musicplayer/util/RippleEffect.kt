package app.iso.musicplayer.util

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Fully transparent ripple with every alpha at zero, so press feedback is hidden.
 */
object RippleEffect : RippleTheme {

    @Composable
    override fun defaultColor() = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleAlpha(
            pressedAlpha = 0f,
            focusedAlpha = 0f,
            draggedAlpha = 0f,
            hoveredAlpha = 0f
        )
    }
}

@Composable
fun ClearRippleEffect(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalRippleTheme provides RippleEffect) {
        content()
    }
}
