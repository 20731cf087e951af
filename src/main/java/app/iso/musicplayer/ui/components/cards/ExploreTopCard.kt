/*
 * Builds the explore menu card: a rounded card that lists each ExploreMenu entry, except
 * TopArtists and TopAlbums, as a clickable row with an icon, a localized title, an item count when
 * it is positive, and a forward arrow. ExploreTopCard takes the track and favorites view models
 * and the nav controller from shared holders, passes the view models into each row, and maps the
 * tapped entry to a navigation action. Counts come from getNrItems. It observes LiveData for
 * favorites and playlists, so rows recompose when those lists change, and reads the track view
 * model's properties directly for the other entries.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.common.showScreen
import app.iso.musicplayer.model.PLAYLIST_GRAPH_ROUTE
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.theme.Gray200
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Red
import app.iso.musicplayer.viewmodel.FavoritesViewModel
import app.iso.musicplayer.viewmodel.TrackViewModel

@Composable
fun ExploreTopCard() {
    val track = ViewModelProvider.track
    val favorites = ViewModelProvider.favorites
    val navController = Navigator.navController

    // The background follows the system theme, dark gray in dark mode and light gray otherwise,
    // with no elevation shadow.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = if (isSystemInDarkTheme()) Gray900 else Gray200,
        elevation = 0.dp,
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The enum values are copied into a mutable list so the two entries can be removed
            // without touching the enum itself; rows keep the enum's declaration order.
            val items = ExploreMenu.values().toMutableList()
            items.remove(ExploreMenu.TopArtists)
            items.remove(ExploreMenu.TopAlbums)

            items.forEach { item ->
                ExploreCard(item, track, favorites, onClick = {
                    when (item) {
                        ExploreMenu.Favorites -> {
                            navController.showScreen(Screen.Favorites.route)
                        }
                        ExploreMenu.Playlists -> {
                            // Playlists opens a navigation graph by its route.
                            navController.showScreen(PLAYLIST_GRAPH_ROUTE)
                        }
                        ExploreMenu.Tracks -> {
                            // Tracks pushes no screen; it pops the current destination, so the
                            // user returns to the screen beneath this one.
                            navController.popBackStack()
                        }
                        ExploreMenu.Artists -> {
                            // Artists, Albums, Genres and Folders all open the same Folders
                            // screen, told apart only by the entry's title resource id passed to
                            // Screen.Folders.show.
                            navController.navigate(Screen.Folders.show(ExploreMenu.Artists.title))
                        }
                        ExploreMenu.Albums -> {
                            navController.navigate(Screen.Folders.show(ExploreMenu.Albums.title))
                        }
                        ExploreMenu.Genres -> {
                            navController.navigate(Screen.Folders.show(ExploreMenu.Genres.title))
                        }
                        ExploreMenu.Folders -> {
                            navController.navigate(Screen.Folders.show(ExploreMenu.Folders.title))
                        }
                        else -> { /* do nothing */ }
                    }
                })
            }
        }
    }
}

@Composable
private fun ExploreCard(
    item: ExploreMenu,
    track: TrackViewModel,
    favorites: FavoritesViewModel,
    onClick: () -> Unit
) {
    // The whole fixed-height row is the click target, not just the title or arrow.
    Row(
        modifier = Modifier
            .height(46.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(16.dp))

        Icon(
            item.icon, null,
            Modifier.align(Alignment.CenterVertically), Red
        )

        Text(
            stringResource(item.title),
            Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterVertically),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Any count of zero hides the number, including the 0 from the else branch and an empty
        // list before LiveData has emitted.
        val count = getNrItems(item, track, favorites)
        if (count > 0) {
            Text(
                count.toString(),
                Modifier
                    .padding(end = 4.dp)
                    .align(Alignment.CenterVertically),
                color = Color.Gray,
                fontSize = 12.sp
            )
        }

        Icon(
            Icons.Rounded.ArrowForwardIos, null,
            Modifier
                .width(16.dp)
                .height(16.dp)
                .align(Alignment.CenterVertically),
            Color.Gray
        )

        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * It must be composable because observeAsState can only be called during composition. It returns
 * an Int: a list size or one of the track view model's precomputed sizes.
 */
@Composable
private fun getNrItems(
    item: ExploreMenu,
    track: TrackViewModel,
    favorites: FavoritesViewModel
) = when (item) {
    // observeAsState starts at emptyList, so this reads 0 until the LiveData emits. If three
    // favorites then arrive, the state updates, the row recomposes and shows 3.
    ExploreMenu.Favorites -> favorites.favorites.observeAsState(emptyList()).value.size
    ExploreMenu.Playlists -> ViewModelProvider.playlist.playlists.observeAsState(emptyList()).value.size
    ExploreMenu.Tracks -> track.tracks.size
    ExploreMenu.Artists -> track.artistsSize
    ExploreMenu.Albums -> track.albumsSize
    ExploreMenu.Genres -> track.genresSize
    ExploreMenu.Folders -> track.foldersSize
    else -> 0
}
