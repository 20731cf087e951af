/*
 * Creates and remembers a HomeScreenState, and supplies the tab-style navigation helper it uses.
 * By default it takes the controller from the composition local and a scaffold whose drawer starts
 * closed. showScreen pops back to the innermost start destination while saving state, restores any
 * saved state of the target, and keeps a single copy of the target on top.
 */
package app.iso.musicplayer.common

import androidx.compose.material.rememberDrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Keyed on all three inputs, so a new HomeScreenState is built whenever any of them changes.
 */
@Composable
fun rememberHomeState(
    navController: NavHostController = Navigator.navController,
    scaffoldState: ScaffoldState = rememberScaffoldState(
        drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    ),
    scope: CoroutineScope = rememberCoroutineScope()
) = remember(navController, scaffoldState, scope) {
    HomeScreenState(
        navController = navController,
        scaffoldState = scaffoldState,
        scope = scope
    )
}

fun NavController.showScreen(route: String) {
    navigate(route) {
        launchSingleTop = true
        restoreState = true
        // Popping to the start destination leaves the stack as start plus target, whichever tab
        // was open before.
        popUpTo(findStartDestination(graph).id) {
            saveState = true
        }
    }
}

/**
 * Null when no node matches startDestinationId.
 */
private val NavGraph.startDestination: NavDestination?
    get() = findNode(startDestinationId)

/**
 * Follows nested graphs down to the first non-graph start destination.
 */
tailrec fun findStartDestination(graph: NavDestination): NavDestination {
    // The !! throws if a nested graph's start id has no node.
    return if (graph is NavGraph) findStartDestination(graph.startDestination!!) else graph
}
