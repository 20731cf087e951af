/*
 * Reads the top app bar scroll behavior that an ancestor composable provided through
 * LocalScrollBehavior.
 */
package app.iso.musicplayer.common

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

object ToolbarBehavior {
    val scrollBehavior: TopAppBarScrollBehavior
        @Composable
        get() = LocalScrollBehavior.current
}
