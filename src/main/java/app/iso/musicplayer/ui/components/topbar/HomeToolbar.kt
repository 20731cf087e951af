/*
 * Shows a medium top app bar titled from the home screen state, inside an animated visibility
 * driven by that state's showTopBottomBar flag. The bar's collapse-on-scroll behavior is read from
 * the shared ToolbarBehavior object rather than created here.
 */
package app.iso.musicplayer.ui.components.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.common.ToolbarBehavior

@Composable
fun HomeToolbarAnimated(
    homeState: HomeScreenState,
    colors: TopAppBarColors = toolBarColors(),
) {
    // When showTopBottomBar turns false, the bar plays the default exit animation and leaves
    // composition; turning true brings it back in.
    AnimatedVisibility(visible = homeState.showTopBottomBar, ) {
        HomeToolbar(homeState, colors)
    }
}

@Composable
private fun HomeToolbar(
    state: HomeScreenState,
    colors: TopAppBarColors,
) {
    // Taken from ToolbarBehavior instead of being remembered locally, so this bar does not own its
    // scroll state.
    val scrollBehavior = ToolbarBehavior.scrollBehavior
    MediumTopAppBar(
        title = {
            Text(
                text = state.topBarTitle,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
