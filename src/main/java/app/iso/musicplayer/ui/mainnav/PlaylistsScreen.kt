/*
 * Shows the playlists from the shared playlist view model in a two-column grid, or an empty-state
 * screen when the list is empty, with a floating button that opens a create-playlist dialog. The
 * LiveData list is observed into Compose state, and the grid's scroll state decides whether the
 * button is expanded. Tapping a card with no tracks passes an error string to ctx.message;
 * otherwise it navigates to the details route built from the card's index and playlist name. The
 * dialog is shown by a local flag that the button sets and the dialog's callback clears.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.iso.musicplayer.R
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.NoDataScreen
import app.iso.musicplayer.ui.components.button.ExpandableFAB
import app.iso.musicplayer.ui.components.cards.PlaylistCard
import app.iso.musicplayer.ui.components.playlist.CreatePlaylistDialog
import app.iso.musicplayer.util.message

@ExperimentalFoundationApi
@Composable
fun PlaylistsScreen() {
    val model = ViewModelProvider.playlist
    // The initial empty list is used until the LiveData delivers a value, so the first frame may
    // show the empty-state screen.
    val playlists = model.playlists.observeAsState(listOf()).value
    val navController = Navigator.navController
    val ctx = LocalContext.current
    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambda below.
    val errorPlaylistMessage = stringResource(R.string.empty_playlist)
    val lazyGridState = rememberLazyGridState()


    // remember keeps the flag across recompositions only, not across configuration changes.
    var showCreatePlaylistDialog by remember { mutableStateOf(false) }

    // The FAB stays expanded only while the grid is scrolled to the top
    val expanded by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll step.
        derivedStateOf {
            lazyGridState.firstVisibleItemIndex == 0
        }
    }


    Scaffold(
        modifier = Modifier.fillMaxSize(),
        floatingActionButton = {
            ExpandableFAB(
                onClick = { showCreatePlaylistDialog = true },
                expanded = expanded
            )
        }
    ) {
        if (playlists.isEmpty()) {
            NoDataScreen(
                text = stringResource(R.string.no_playlists),
                icon = Icons.Rounded.QueueMusic
            )
        } else {
            // The bottom padding is 16dp plus 72dp, so the last row can scroll past the corner
            // where the floating button sits.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = lazyGridState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp + 72.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The index is the card's position in the current list and goes into the route, so
                // the details screen depends on the list order.
                items(playlists.size) { index ->
                    val playlist = playlists[index]
                    PlaylistCard(playlist = playlist) {
                        if (playlist.tracks.isEmpty()) ctx.message(errorPlaylistMessage)
                        else navController.navigate(
                            Screen.PlaylistDetailsScreen.show(
                                index = index,
                                playlistName = playlist.playlist.playlistName
                            )
                        )
                    }
                }
            }
        }
    }

    // The trailing lambda resets the flag, which removes the dialog on the next recomposition.
    if (showCreatePlaylistDialog) {
        CreatePlaylistDialog(playlist = model) {
            showCreatePlaylistDialog = false
        }
    }
}
