/*
 * Shows the favorite tracks from the favorites view model as a scrolling list, or an empty-data
 * screen when there are none. Tapping a card asks the player view model to play that track,
 * passing the whole favorites list as the queue.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.ui.NoDataScreen
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.ui.player.playerToolbarPadding

@Composable
fun FavoritesScreen() {
    val favoritesVM = ViewModelProvider.favorites
    val playerVM = ViewModelProvider.player

    // Starts from an empty list, so NoDataScreen shows until the LiveData delivers its first
    // value.
    val favorites by favoritesVM.favorites.observeAsState(emptyList())

    if (favorites.isEmpty()) {
        NoDataScreen()
    } else {
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = playerToolbarPadding(playerVM.track)
        ) {
            items(favorites.size) { index ->
                val item = favorites[index]
                TrackCard(
                    track = item,
                    isFromFavoritesScreen = true,
                    onClick = { playerVM.playTrack(item, favorites.toList()) }
                )
            }
        }
    }
}
