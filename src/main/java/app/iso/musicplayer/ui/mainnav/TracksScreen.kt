/*
 * Renders the track list as a lazy column headed by play, shuffle and sort controls, with bottom
 * padding derived from the player's current track. Every tap hands a track plus a queue to the
 * player view model, and sorting goes through the track view model.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.ui.components.TracksControlsButtons
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.ui.player.playerToolbarPadding

@ExperimentalFoundationApi
@Composable
fun TracksScreen() {
    val trackViewModel = ViewModelProvider.track
    val playerViewModel = ViewModelProvider.player
    val tracks = trackViewModel.tracks
    LazyColumn(modifier = Modifier
        .fillMaxSize(),
        contentPadding = playerToolbarPadding(playerViewModel.track)) {
        item {
            // Play copies the list with toList and starts its first track, using the whole copy as
            // the queue; an empty list does nothing.
            TracksControlsButtons(
                playClicked = {
                    tracks.toList().also { if (it.isNotEmpty())  playerViewModel.playTrack(it[0],it)
                    }},
                shuffleClicked = {
                    tracks.toList().shuffled().also { if (it.isNotEmpty())
                    // Shuffle starts the first track of a shuffled copy, so the queue follows that
                    // random order.
                    playerViewModel.playTrack(it[0],it)

                    } },
                sortBy = { sort -> trackViewModel.sortTracks(sort) }
            )
        }
        // Each track is its own key, so two equal tracks would give duplicate keys and make
        // LazyColumn throw. Stable keys let animateItem move cards when sorting reorders
        // the list.
        items(tracks, key = { it }) {
            // Fades are null, so only position changes animate, taking 600 ms.
            TrackCard(Modifier.animateItem(fadeInSpec = null, placementSpec = tween(600), fadeOutSpec = null),it){
                // The queue is a copy of the list in its current sorted order.
                playerViewModel.playTrack(it,tracks.toList())
            }
        }
    }
}
