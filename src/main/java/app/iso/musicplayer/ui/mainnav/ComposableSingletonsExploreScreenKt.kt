/*
 * Holds two list-item lambdas for a lazy list: one draws the explore top card, the other a title
 * using the recently-added string.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.iso.musicplayer.R
import app.iso.musicplayer.ui.components.cards.ExploreTopCard
import app.iso.musicplayer.ui.components.ExploreScreenTitle

internal object ComposableSingletonsExploreScreenKt {
  @JvmField
  var exploreTopCard: @Composable (LazyItemScope.() -> Unit) = @Composable { -> ExploreTopCard() }

  /**
   * Being var, either lambda can be reassigned by code in this module.
   */
  @JvmField
  var recentlyAddedTitle: @Composable (LazyItemScope.() -> Unit) = @Composable { ->
      ExploreScreenTitle(R.string.recently_added)
  }
}
