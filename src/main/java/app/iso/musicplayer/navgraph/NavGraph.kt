/*
 * Registers each top-level screen on the shared Navigator controller, starting at the tracks
 * screen, and adds the playlist screens as a nested navigation block. Routes whose screens need
 * arguments declare them with types, so the back stack entry each destination receives carries
 * parsed values. Each destination body only forwards that entry to a composable held in
 * ComposableSingletons.
 */
package app.iso.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.model.INDEX_KEY
import app.iso.musicplayer.model.PLAYLIST_GRAPH_ROUTE
import app.iso.musicplayer.model.PLAYLIST_INDEX_KEY
import app.iso.musicplayer.model.PLAYLIST_NAME_KEY
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.model.TITLE_INDEX_KEY
import app.iso.musicplayer.model.TITLE_KEY

/**
 * The app's destinations on the shared NavHostController; the playlists nest in their own graph.
 */
@Composable
fun RootNavGraph(modifier: Modifier = Modifier) {
    // Because the controller lives on Navigator, navigation calls made on it from elsewhere act on
    // this host.
    NavHost(
        navController = Navigator.navController,
        startDestination = Screen.Tracks.route,
        modifier = modifier
    ) {
        composable(Screen.Tracks.route) { ComposableSingletons.RootNavGraphKt.tracksScreen(it) }
        composable(Screen.Explore.route) { ComposableSingletons.RootNavGraphKt.exploreScreen(it) }
        composable(Screen.Favorites.route) { ComposableSingletons.RootNavGraphKt.favoritesScreen(it) }
        composable(Screen.PlayerFullScreen.route) { ComposableSingletons.RootNavGraphKt.playerFullScreen(it) }
        // TITLE_KEY is read as an Int on this route but as a String on TracksList, so the same key
        // is parsed per route.
        composable(
            Screen.Folders.route,
            listOf(navArgument(TITLE_KEY) { type = NavType.IntType })
        ) { ComposableSingletons.RootNavGraphKt.foldersScreen(it) }
        // None of the three arguments has a default value, so each must be supplied in the route
        // when navigating here.
        composable(
            Screen.TracksList.route,
            listOf(
                navArgument(INDEX_KEY) { type = NavType.IntType },
                navArgument(TITLE_INDEX_KEY) { type = NavType.IntType },
                navArgument(TITLE_KEY) { type = NavType.StringType }
            )
        ) { ComposableSingletons.RootNavGraphKt.tracksListScreen(it) }
        // The nested graph is added inside the host's builder, so its screens share this
        // controller and back stack.
        playlistNavGraph()
    }
}

/**
 * The playlists grid and a playlist's tracks, reached by PLAYLIST_GRAPH_ROUTE.
 */
fun NavGraphBuilder.playlistNavGraph() {
    // Navigating to PLAYLIST_GRAPH_ROUTE lands on Screen.Playlists, the graph's start destination,
    // and the details screen is pushed inside the same graph.
    navigation(startDestination = Screen.Playlists.route, route = PLAYLIST_GRAPH_ROUTE) {
        composable(Screen.Playlists.route) { ComposableSingletons.PlaylistNavGraphKt.playlistsScreen(it) }
        // The details screen receives the playlist's index as an Int and its name as a String,
        // neither with a default.
        composable(
            Screen.PlaylistDetailsScreen.route,
            listOf(
                navArgument(PLAYLIST_INDEX_KEY) { type = NavType.IntType },
                navArgument(PLAYLIST_NAME_KEY) { type = NavType.StringType }
            )
        ) { ComposableSingletons.PlaylistNavGraphKt.playlistDetailsScreen(it) }
    }
}
