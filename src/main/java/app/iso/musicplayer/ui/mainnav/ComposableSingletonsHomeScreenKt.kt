package app.iso.musicplayer.ui.mainnav

import androidx.compose.runtime.Composable

import app.iso.musicplayer.common.InitToolbarScrollBehavior
import app.iso.musicplayer.common.InitNavController

internal object ComposableSingletonsHomeScreenKt {
  @JvmField
  var lambda_1: @Composable (() -> Unit) = @Composable { -> HomeScreen() }

  @JvmField
  var lambda_2: @Composable (() -> Unit) = @Composable {
    // The wrapping order matters: HomeScreen runs inside the toolbar scroll behavior, which in
    // turn runs inside the nav controller set up by lambda_3.
    InitToolbarScrollBehavior(lambda_1)
  }

  @JvmField
  var lambda_3: @Composable (() -> Unit) = @Composable {
    // The outermost layer, so the nav controller exists before the scroll behavior and HomeScreen
    // are composed.
    InitNavController(lambda_2)
  }
}
