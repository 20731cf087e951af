/*
 * Holds one shared composable lambda that draws the queue heading from the queue string resource
 * inside a lazy list item.
 */
package app.iso.musicplayer.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.iso.musicplayer.R
import app.iso.musicplayer.ui.components.ExploreScreenTitle

object ComposableSingletonsPlayerFullScreenKt {
    internal val queueTitle: @Composable LazyItemScope.() -> Unit = {
        ExploreScreenTitle(R.string.queue)
    }
}
