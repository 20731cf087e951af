/*
 * Shows the tracks of one entry in an explore category, chosen by a menu title resource and a
 * position, as a scrolling list under a toolbar that shows the given title. Tracks come from the
 * track view model, and tapping a card hands that track and the displayed list to the player view
 * model.
 */
package app.iso.musicplayer.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.cards.ExploreMenu
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.ui.components.topbar.DetailsToolbar
import app.iso.musicplayer.ui.player.playerToolbarPadding

/**
 * This is the implementation of the Screen where all tracks list categories are handled:
 *      - artists
 *      - albums
 *      - genres
 *      - folders
 *      - top artists
 *      - top albums
 */
@Composable
fun TracksListScreen(index: Int, titleMenu: Int, title: String) {
    val trackViewModel = ViewModelProvider.track
    val playerViewModel = ViewModelProvider.player
    // Stays empty when titleMenu matches none of the six menu titles, so the screen then shows
    // only the toolbar.
    var tracks: List<Track> = emptyList()

    // Titles are checked in order and the first match wins. index must lie inside the chosen
    // category's list or the lookup throws; for example, index 3 fails on a list of three artists.
    if (titleMenu == ExploreMenu.Artists.title)
        tracks = trackViewModel.artists[index].tracks
    else if (titleMenu == ExploreMenu.Albums.title)
        tracks = trackViewModel.albums[index].tracks
    else if (titleMenu == ExploreMenu.Genres.title)
        tracks = trackViewModel.genres[index].tracks
    else if (titleMenu == ExploreMenu.Folders.title)
        tracks = trackViewModel.folders[index].tracks
    else if (titleMenu == ExploreMenu.TopArtists.title)
        tracks = trackViewModel.topArtists[index].tracks
    else if (titleMenu == ExploreMenu.TopAlbums.title)
        tracks = trackViewModel.topAlbums[index].tracks

    Scaffold(
        topBar = {
            DetailsToolbar(
                title = title
            )
        },
        modifier = Modifier.fillMaxSize()
    ) {
        // The content padding is derived from the player's current track.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = playerToolbarPadding(playerViewModel.track)
        ) {
            // Each tap passes the tapped track with a new copy of the full list, so the player
            // also receives the tracks around it.
            items(
                items = tracks
            ) { track ->
                TrackCard(
                    track = track,
                    onClick = { playerViewModel.playTrack(track, tracks.toList()) }
                )
            }
        }
    }
}
