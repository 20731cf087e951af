package app.iso.musicplayer.ui.mainnav

import androidx.compose.runtime.Composable

import app.iso.musicplayer.common.InitToolbarScrollBehavior
import app.iso.musicplayer.common.InitNavController

internal object ComposableSingletonsHomeScreenKt {
  @JvmField
  var homeScreen: @Composable (() -> Unit) = @Composable { -> HomeScreen() }

  @JvmField
  var homeScreenWithScrollBehavior: @Composable (() -> Unit) = @Composable {
    // The wrapping order matters: HomeScreen runs inside the toolbar scroll behavior, which in
    // turn runs inside the nav controller set up by homeScreenWithNavController.
    InitToolbarScrollBehavior(homeScreen)
  }

  @JvmField
  var homeScreenWithNavController: @Composable (() -> Unit) = @Composable {
    // The outermost layer, so the nav controller exists before the scroll behavior and HomeScreen
    // are composed.
    InitNavController(homeScreenWithScrollBehavior)
  }
}
