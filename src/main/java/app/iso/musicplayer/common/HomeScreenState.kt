/*
 * Bundles the nav controller, scaffold state and coroutine scope that a home screen needs, and
 * derives UI flags and a title from the current route. The composable getters read the back stack
 * as state, so callers recompose when the route changes. The plain currentRoute getter reads the
 * destination directly, for use from click handlers. Drawer navigation closes the drawer and then
 * goes through the same bottom-bar logic.
 */
package app.iso.musicplayer.common

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.iso.musicplayer.model.BOTTOM_NAV_TABS
import app.iso.musicplayer.model.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenState(
    val navController: NavHostController,
    val scaffoldState: ScaffoldState,
    val scope: CoroutineScope,
) {
    /**
     * Computed once at construction from BOTTOM_NAV_TABS.
     */
    private val bottomBarRoutes = BOTTOM_NAV_TABS.map { it.route }

    private val currentRoute: String?
        get() = navController.currentDestination?.route

    /**
     * Composable because currentBackStackEntryAsState subscribes the caller to back stack changes.
     */
    private val navBackStackEntry
        @Composable
        get() = navController.currentBackStackEntryAsState()

    val routeState
        @Composable
        get() = navBackStackEntry.value?.destination?.route

    val showTopBottomBar
        @Composable
        get() = routeState in bottomBarRoutes

    val isPlayerFullScreen
        @Composable
        get() = routeState == Screen.PlayerFullScreen.route

    val topBarTitle
        /**
         * A bottom-bar route such as "songs" yields "Songs"; any other route, or a null one,
         * yields an empty title.
         */
        @Composable
        get() = (if (routeState in bottomBarRoutes) routeState.orEmpty() else "").let {
            it.replaceFirstChar { firstChar -> firstChar.uppercase() }
        }

    /**
     * Opens the drawer for the menu route, otherwise navigates to the route
     * unless it is already the current one.
     */
    fun navigateToBottomBarRoute(route: String) {
        if (route == Screen.Menu.route) {
            // Opening the drawer suspends, so it must run in the scope.
            scope.launch {
                scaffoldState.drawerState.open()
            }
        } else {
            // Skipped when the route is already shown, so tapping the active tab does nothing.
            if (route != currentRoute) {
                navController.showScreen(route)
            }
        }
    }

    fun navigateFromDrawerRoute(
        route: String,
    ) {
        scope.launch {
            // close is awaited before navigating.
            scaffoldState.drawerState.close()
            navigateToBottomBarRoute(route)
        }
    }
}
