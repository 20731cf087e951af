/*
 * Builds the app's main screen once its view models are set up: a Scaffold holding the top
 * toolbar, bottom bar, side drawer, navigation graph and animated player toolbar. One remembered
 * home state holder is shared by all of these, so they see the same scaffold and drawer state. The
 * toolbar scroll behavior's nested-scroll connection is attached to the Scaffold so scrolling can
 * reach it. While the drawer is open, a back press closes it.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.common.InitViewModels
import app.iso.musicplayer.common.ToolbarBehavior
import app.iso.musicplayer.common.rememberHomeState
import app.iso.musicplayer.navgraph.RootNavGraph
import app.iso.musicplayer.ui.components.bottombar.BottomBarAnimated
import app.iso.musicplayer.ui.components.topbar.HomeToolbarAnimated
import app.iso.musicplayer.ui.player.PlayerToolbarAnimated
import app.iso.musicplayer.ui.theme.Gray900

import kotlinx.coroutines.launch

/**
 * The home content is composed inside InitViewModels, so the view models are set up before the
 * screen and its navigation are built.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun MusicPlayerApp() {

    /* view models initialization */
    InitViewModels {
        /* navigation and toolbar behaviour initialization */
        ComposableSingletonsHomeScreenKt.homeScreenWithNavController()
    }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
internal fun HomeScreen() {

    /* home screen state holder initialization */
    val homeScreenState = rememberHomeState()
    /* handle back pressing when drawer is opened */
    HideDrawerOnBackClick(homeScreenState)

    // The content's scroll events pass through this connection, which lets ToolbarBehavior react
    // to them.
    val nestedScrollConnection = ToolbarBehavior.scrollBehavior.nestedScrollConnection
    Scaffold(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
        scaffoldState = homeScreenState.scaffoldState,
        topBar = { HomeToolbarAnimated(homeState = homeScreenState) },
        bottomBar = { BottomBarAnimated(homeState = homeScreenState) },
        drawerContent = { DrawersScreen(homeScreenState = homeScreenState) },
        drawerShape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp),
        drawerBackgroundColor = if (isSystemInDarkTheme()) Gray900 else Color.White,
        content = {
            RootNavGraph(
                modifier = Modifier.padding(it)
            )
            PlayerToolbarAnimated(
                paddingValues = it,
                homeScreenState = homeScreenState
            )
        },
    )
}

@Composable
fun HideDrawerOnBackClick(homeScreenState: HomeScreenState) {
    // The handler is enabled only while the drawer is open, so at other times back presses reach
    // other handlers such as navigation.
    BackHandler(homeScreenState.scaffoldState.drawerState.isOpen) {
        // Closing the drawer is a suspending animation, so it runs in the home state's coroutine
        // scope.
        homeScreenState.scope.launch { homeScreenState.scaffoldState.drawerState.close() }
    }
}
