/*
 * Defines one composable lambda per screen, each taking a NavBackStackEntry, grouped into a root
 * set and a playlist set. Screens without parameters ignore the entry. The rest read ints and
 * strings from its arguments bundle under the shared key constants and pass them to the screen.
 */
package app.iso.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.iso.musicplayer.R
import app.iso.musicplayer.model.INDEX_KEY
import app.iso.musicplayer.model.PLAYLIST_INDEX_KEY
import app.iso.musicplayer.model.PLAYLIST_NAME_KEY
import app.iso.musicplayer.model.TITLE_INDEX_KEY
import app.iso.musicplayer.model.TITLE_KEY
import app.iso.musicplayer.ui.TracksListScreen
import app.iso.musicplayer.ui.folder.FoldersScreen
import app.iso.musicplayer.ui.mainnav.ExploreScreen
import app.iso.musicplayer.ui.mainnav.FavoritesScreen
import app.iso.musicplayer.ui.mainnav.PlaylistsScreen
import app.iso.musicplayer.ui.mainnav.TracksScreen
import app.iso.musicplayer.ui.player.PlayerFullScreen
import app.iso.musicplayer.ui.playlist.PlaylistDetailsScreen

internal object ComposableSingletons {
  internal object RootNavGraphKt {
    internal val tracksScreen: @Composable (NavBackStackEntry) -> Unit = {
      TracksScreen()
    }

    internal val exploreScreen: @Composable (NavBackStackEntry) -> Unit = {
      ExploreScreen()
    }

    internal val favoritesScreen: @Composable (NavBackStackEntry) -> Unit = {
      FavoritesScreen()
    }

    internal val playerFullScreen: @Composable (NavBackStackEntry) -> Unit = {
      PlayerFullScreen()
    }

    internal val foldersScreen: @Composable (NavBackStackEntry) -> Unit = content@{
      // With no arguments bundle the lambda returns early, so the destination draws nothing.
      val arguments = it.arguments ?: return@content
      // Bundle.getInt gives 0 when TITLE_KEY is absent.
      FoldersScreen(arguments.getInt(TITLE_KEY))
    }

    internal val tracksListScreen: @Composable (NavBackStackEntry) -> Unit = content@{
      val arguments = it.arguments ?: return@content
      // Absent int keys read as 0; an absent title falls back to the app name string.
      TracksListScreen(arguments.getInt(INDEX_KEY), arguments.getInt(TITLE_INDEX_KEY),
          arguments.getString(TITLE_KEY, stringResource(R.string.app_name)))
    }
  }

  internal object PlaylistNavGraphKt {
    internal val playlistsScreen: @Composable (NavBackStackEntry) -> Unit = {
      PlaylistsScreen()
    }

    internal val playlistDetailsScreen: @Composable (NavBackStackEntry) -> Unit = content@{
      val arguments = it.arguments ?: return@content
      // An absent playlist index reads as 0, and an absent name falls back to the app name.
      PlaylistDetailsScreen(arguments.getInt(PLAYLIST_INDEX_KEY),
          arguments.getString(PLAYLIST_NAME_KEY, stringResource(R.string.app_name)))
    }
  }
}
