/*
 * Builds the scrollable explore screen, which reads the top artists, top albums and tracks from
 * the shared track view model and lays them out as stacked sections. Tapping an artist or album
 * card opens a track list route through the shared navigator. Tapping a track hands playback to
 * the player view model.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.components.ExploreScreenTitle
import app.iso.musicplayer.ui.components.cards.ExploreMenu
import app.iso.musicplayer.ui.components.cards.GeneralCard
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.ui.player.playerToolbarPadding

@Composable
fun ExploreScreen() {
    // The navigator and both view models come from shared providers, so this screen keeps no state
    // of its own and recomposes when their observed values change.
    val navController = Navigator.navController
    val trackViewModel = ViewModelProvider.track
    val playerViewModel = ViewModelProvider.player

    // The padding is derived from the player's current track, so the list's inset can change when
    // a track starts or stops playing.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = playerToolbarPadding(playerViewModel.track)
    ) {
        item(content = ComposableSingletonsExploreScreenKt.exploreTopCard)
        val topArtists = trackViewModel.topArtists
        // An empty artist list drops the whole section, title included. The album section below
        // follows the same rule.
        if(topArtists.isNotEmpty()){
            item {
                ExploreScreenTitle(title = R.string.top_artists)
                LazyRow {
                    items(topArtists.size){ i ->
                        val item = topArtists[i]
                        // A leading spacer goes only before the first card, and every card is
                        // followed by its own spacer. This puts 16dp at both ends of the row and
                        // between neighbours.
                        if(i == 0) Spacer(modifier = Modifier.width(16.dp))
                        GeneralCard(item, false,
                            onClick = {
                                val route = Screen.TracksList.show(
                                    type = i,
                                    header = ExploreMenu.TopArtists.title,
                                    id = item.name
                                )
                                navController.navigate(route)
                            }
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
                Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
            }
        }
        val topAlbums = trackViewModel.topAlbums
        if(topAlbums.isNotEmpty()){
            item {
                ExploreScreenTitle(title = R.string.top_albums)
                LazyRow {
                    items(topAlbums.size){ i ->
                        val item = topAlbums[i]
                        if(i == 0) Spacer(modifier = Modifier.width(16.dp))
                        GeneralCard(obj = item,
                            onClick = {
                                val route = Screen.TracksList.show(
                                    type = i,
                                    header = ExploreMenu.TopAlbums.title,
                                    id = item.name
                                )
                                navController.navigate(route)
                            }
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
                Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
            }
        }
        // Unlike the sections above, this title is shown even when there are no tracks.
        item {
            ExploreScreenTitle(title = R.string.top_tracks)
        }
        // This keeps the first ten tracks, or all of them if there are fewer. Each card passes
        // this short list as the play queue, so playback stays within these tracks.
        val topTracks = trackViewModel.tracks.take(10)
        items(topTracks.size){ i ->
            val item = topTracks[i]
            TrackCard(track = item,
                onClick = {
                    playerViewModel.playTrack(track = item,
                        tracks = topTracks.toList())
                }
            )
        }
    }
}
