/*
 * Draws the home screen's bottom navigation bar and slides it in or out as
 * HomeScreenState.showTopBottomBar changes. Each tab in BOTTOM_NAV_TABS becomes one item that
 * reads the current route from the same HomeScreenState to decide its highlight and sends clicks
 * back to it for navigation.
 */
package app.iso.musicplayer.ui.components.bottombar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.model.BOTTOM_NAV_TABS
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.GrayNavItem
import app.iso.musicplayer.util.ClearRippleEffect

@Composable
fun BottomBarAnimated(homeState: HomeScreenState) {
    // When the flag turns false, the bar plays its exit animation and is then removed from
    // composition.
    AnimatedVisibility(visible = homeState.showTopBottomBar) {
        BottomBar(homeState)
    }
}

@Composable
private fun BottomBar(state: HomeScreenState) {
    ClearRippleEffect {
        BottomNavigation {
            // Items appear in the list order of BOTTOM_NAV_TABS.
            BOTTOM_NAV_TABS.forEach { screen ->
                NavItem(screen, state)
            }
        }
    }
}

@Composable
fun RowScope.NavItem(screen: Screen, homeScreenState: HomeScreenState) {
    // Selection is plain equality, so a route matching no tab leaves every item unselected.
    val selected = homeScreenState.routeState == screen.route
    // The click lambda is remembered per state and screen pair, so recomposition reuses it. With
    // alwaysShowLabel false, only the selected item shows its label.
    BottomNavigationItem(
        selected = selected,
        onClick = remember(homeScreenState, screen) {
            {
                homeScreenState.navigateToBottomBarRoute(screen.route)
            }
        },
        icon = {
            val icon = if (selected) screen.iconSelected else screen.icon
            Icon(icon, null)
        },
        modifier = Modifier.background(color = if (isSystemInDarkTheme()) Gray900 else Color.White),

        label = {
            Text(
                stringResource(screen.title),

                fontSize = 8.sp,

                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        alwaysShowLabel = false,

        selectedContentColor = Color.Red,
        unselectedContentColor = if (isSystemInDarkTheme()) GrayNavItem
        else Gray900
    )
}
