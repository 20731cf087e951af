package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.iso.musicplayer.R
import app.iso.musicplayer.ui.components.cards.ExploreTopCard
import app.iso.musicplayer.ui.components.ExploreScreenTitle

/**
 * Each lambda is held once in this object, so the lazy list gets the same instance on every
 * recomposition instead of a fresh closure.
 */
internal object ComposableSingletonsExploreScreenKt {
  @JvmField
  var lambda_1: @Composable (LazyItemScope.() -> Unit) = @Composable { -> ExploreTopCard() }

  @JvmField
  var lambda_2: @Composable (LazyItemScope.() -> Unit) = @Composable { ->
      ExploreScreenTitle(R.string.recently_added)
  }
}
