/*
 * Measures the text with no width limit inside a SubcomposeLayout and compares it with the
 * available width. When it fits, it is placed once by its alignment and no animation runs. When it
 * is wider, the measure pass stores the scroll distance in layoutInfo, which starts an infinite
 * transition on the next composition, and two copies plus the fading edges are placed at the
 * animated offset. Clipping keeps the copies from drawing outside the bounds.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * One line of text. When it is wider than its room it scrolls to the left again and again, a second
 * copy following a gap behind it, and its ends fade into horizontalGradientEdgeColor.
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    horizontalGradientEdgeColor: Color = MaterialTheme.colors.background,
) {
    // Written from inside the measure pass and read during composition: setting it to a value is
    // what switches the animation on, and setting it back to null drops it.
    var layoutInfo by remember { mutableStateOf<TextLayoutInfo?>(null) }
    // Moves by the text's width plus the gap, 10 ms a pixel, after a second's pause.
    val offset = layoutInfo?.let {
        // With textWidth 300 the offset runs from 0 to -300 over 3000 ms; at -300 the second copy,
        // 300 px behind the first, sits where the first began, so the jump back to 0 on repeat
        // looks seamless.
        rememberInfiniteTransition().animateValue(
            initialValue = 0,
            targetValue = -it.textWidth,
            typeConverter = Int.VectorConverter,
            animationSpec = infiniteRepeatable(tween(it.textWidth * 10, delayMillis = 1000, easing = LinearEasing))
        ).value
    } ?: 0
    // Shared by both copies so they look identical; maxLines 1 with softWrap false keeps the text
    // on one line, so its measured width is its full length.
    val line: @Composable (Modifier) -> Unit = {
        Text(text, it, textColor, fontSize, textAlign = textAlign, maxLines = 1, softWrap = false)
    }

    SubcomposeLayout(modifier.clipToBounds()) { constraints ->
        val main = subcompose(MarqueeLayers.MainText) { line(Modifier) }[0].measure(Constraints())
        if (main.width <= constraints.maxWidth) {
            // Reset so that text which later fits, after a change of text or width, stops
            // scrolling.
            layoutInfo = null
            // For maxWidth 200 and text 120 wide, Center places it at 40, End or Right at 80, and
            // any other alignment at 0.
            val x = when (textAlign) {
                TextAlign.Center -> (constraints.maxWidth - main.width) / 2
                TextAlign.End, TextAlign.Right -> constraints.maxWidth - main.width
                else -> 0
            }
            return@SubcomposeLayout layout(constraints.maxWidth, main.height) { main.place(x, 0) }
        }
        // The gap is a third of the room: with maxWidth 300 and text 500 wide, the gap is 100 and
        // textWidth becomes 600.
        val gap = constraints.maxWidth / 3
        layoutInfo = TextLayoutInfo(textWidth = main.width + gap, containerWidth = constraints.maxWidth)
        // The copy gets empty semantics, so accessibility reads the text only once.
        val secondary = subcompose(MarqueeLayers.SecondaryText) { line(Modifier.clearAndSetSemantics {}) }[0].measure(Constraints())
        // Measured to exactly the container's width and the text's height, so the weighted spacer
        // pushes the two 12 dp gradient boxes to the ends.
        val edges = subcompose(MarqueeLayers.EdgesGradient) {
            Row {
                Box(Modifier.width(12.dp).fillMaxHeight().background(Brush.horizontalGradient(listOf(horizontalGradientEdgeColor, Color.Transparent))))
                Spacer(Modifier.weight(1f))
                Box(Modifier.width(12.dp).fillMaxHeight().background(Brush.horizontalGradient(listOf(Color.Transparent, horizontalGradientEdgeColor))))
            }
        }[0].measure(Constraints.fixed(constraints.maxWidth, main.height))
        // The edges are placed last, so they draw over both copies.
        layout(constraints.maxWidth, main.height) {
            main.place(offset, 0)
            secondary.place(offset + main.width + gap, 0)
            edges.place(0, 0)
        }
    }
}
