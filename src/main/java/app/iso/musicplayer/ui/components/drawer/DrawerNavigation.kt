/*
 * Shows each bottom-navigation tab except the menu as a drawer item, selecting the one matching
 * the home state's current route and navigating through that state on click.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.model.BOTTOM_NAV_TABS
import app.iso.musicplayer.model.Screen

@Composable
fun DrawerNavigation(homeScreenState: HomeScreenState) {
    BOTTOM_NAV_TABS.forEach { screen ->
        if (screen.route != Screen.Menu.route) {
            val isCurrentDestination =
                homeScreenState.routeState == screen.route
            // Remembered per state and tab; the Screen argument is ignored in favour of the
            // captured tab's route.
            val onClick: (Screen) -> Unit = remember(homeScreenState, screen) {
                {
                    homeScreenState.navigateFromDrawerRoute(screen.route)
                }
            }
            DrawerNavigationItem(
                screen = screen,
                selected = isCurrentDestination,
                onItemClick = onClick,
            )
        }
    }
}
