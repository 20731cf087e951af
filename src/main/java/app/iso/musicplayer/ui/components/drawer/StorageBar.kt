/*
 * Draws a rounded horizontal meter: a light-gray full-width track with a red-to-purple gradient
 * bar on top whose width is value divided by maxValue. The defaults, 80 of 100, give the preview a
 * bar filled to 80 percent.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.ui.theme.MusicPlayerTheme
import app.iso.musicplayer.ui.theme.Purple
import app.iso.musicplayer.ui.theme.Red

@Composable
fun StorageBar(value: Float = 80F, maxValue: Float = 100F) {
    // Fraction of the track to fill; for example, 2.0 of 8.0 gives 0.25. Nothing clamps it, so a
    // value within 0 to maxValue and a nonzero maxValue keep it within 0 to 1.
    val progressFactor = value / maxValue

    // Fifty-percent corners give pill-shaped ends to both the track and the fill.
    val clipShape = RoundedCornerShape(50)

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(clipShape)
            .height(8.dp)
            .background(Color.LightGray)
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .clip(clipShape)
                .height(8.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Red,
                            Purple
                        )
                    )
                )
                .fillMaxWidth(progressFactor)

        )
    }
}

@Preview
@Composable
private fun ProgressBarGradientPreview() {
    MusicPlayerTheme() {
        StorageBar()
    }
}
