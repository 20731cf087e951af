/*
 * Drives HomeScreenState inside a plain ComponentActivity that has a real Scaffold and a NavHost
 * with three routes. It captures the state, the bar flag and the title on every recomposition. The
 * checks are, in turn: a tab route shows the bars with the tab's name as title; the Menu route
 * opens the drawer and stays on the current destination; a drawer route closes the drawer and
 * navigates; a route outside the tabs hides the bars and empties the title.
 */
package app.iso.musicplayer

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.common.InitNavController
import app.iso.musicplayer.common.rememberHomeState
import app.iso.musicplayer.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenStateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tabsShowBarsAndTitle_menuOpensTheDrawer_otherRoutesHideTheBars() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric launches only activities its package manager knows, so ComponentActivity is
        // registered before ActivityScenario starts it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        lateinit var state: HomeScreenState
        var bars = false
        var title = ""
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                InitNavController {
                    state = rememberHomeState()
                    Scaffold(scaffoldState = state.scaffoldState, drawerContent = {}) {
                        NavHost(state.navController, Screen.Tracks.route) {
                            // Menu gets no destination. After it is tapped, the checks show that
                            // the state opens the drawer and the controller stays on Tracks.
                            listOf(Screen.Tracks, Screen.Explore, Screen.PlayerFullScreen).forEach { screen -> composable(screen.route) {} }
                        }
                    }
                    // These are read after the NavHost, on each recomposition of this content, so
                    // the locals follow the current destination.
                    bars = state.showTopBottomBar
                    title = state.topBarTitle
                }
            }
        }
        compose.waitForIdle()
        assertEquals(true to "Tracks", bars to title)

        // runOnIdle runs the call on the UI thread once composition is idle. The waitForIdle after
        // it lets the drawer animation finish before the check.
        compose.runOnIdle { state.navigateToBottomBarRoute(Screen.Menu.route) }
        compose.waitForIdle()
        assertTrue(state.scaffoldState.drawerState.isOpen)
        assertEquals(Screen.Tracks.route, state.navController.currentDestination?.route)

        compose.runOnIdle { state.navigateFromDrawerRoute(Screen.Explore.route) }
        compose.waitForIdle()
        assertTrue(state.scaffoldState.drawerState.isClosed)
        assertEquals(true to "Explore", bars to title)

        // Navigates through the controller itself, not the state's helpers, to reach a route that
        // is not a tab.
        compose.runOnIdle { state.navController.navigate(Screen.PlayerFullScreen.route) }
        compose.waitForIdle()
        assertEquals(false to "", bars to title)
    }
}
