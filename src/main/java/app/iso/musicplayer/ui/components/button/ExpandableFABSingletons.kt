/*
 * Holds one shared composable, run with an AnimatedVisibilityScope receiver, that only draws a
 * fixed 20 dp wide Spacer.
 */
package app.iso.musicplayer.ui.components.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val fabLabelGap: @Composable (AnimatedVisibilityScope.() -> Unit) =
    { Spacer(Modifier.width(20.dp)) }
