/*
 * Lists one library category (artists, albums, genres or folders), chosen by the string resource
 * id passed as title, and opens a track list when an entry is tapped. That one id does three jobs:
 * it picks the list from the track view model, supplies the toolbar text, and is passed into the
 * tracks route. The player, the track data and the navigation controller come from shared holders
 * rather than parameters.
 */
package app.iso.musicplayer.ui.folder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.GeneralObj
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.components.cards.ExploreMenu
import app.iso.musicplayer.ui.components.cards.GeneralSpacerCard
import app.iso.musicplayer.ui.components.cards.FOLDER_CARD_PADDING
import app.iso.musicplayer.ui.components.topbar.DetailsToolbar
import app.iso.musicplayer.ui.player.playerToolbarPaddingFolderScreen

@Composable
fun FoldersScreen(
    title: Int,
) {
    val navController = Navigator.navController
    val player =ViewModelProvider.player
    val track = ViewModelProvider.track

    // items stays empty, and the column shows nothing, when title matches no menu entry.
    var items = emptyList<GeneralObj>()
    // Each branch compares title with an ExploreMenu entry's resource id; for example, passing
    // ExploreMenu.Albums.title fills items with track.albums.
    when (title) {
        ExploreMenu.Artists.title -> items = track.artists
        ExploreMenu.Albums.title -> items = track.albums
        ExploreMenu.Genres.title -> items = track.genres
        ExploreMenu.Folders.title -> items = track.folders
    }

    // The list takes the padding the Scaffold hands to its content, so its first rows are not
    // covered by the toolbar; extra content padding is computed from the player's current track.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            DetailsToolbar(
                stringResource(title)
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .padding(it),
                verticalArrangement = Arrangement.spacedBy(
                    space = FOLDER_CARD_PADDING
                ),
                contentPadding = playerToolbarPaddingFolderScreen(player.track),

                ) {
                // Rows are addressed by index, and the same index i goes to the card and into the
                // route.
                items(items.size) { i ->
                    val item = items[i]
                    GeneralSpacerCard(i, item) {
                        // The route carries the index, the category title id and the item's name;
                        // for example, tapping the third album sends i = 2 with
                        // ExploreMenu.Albums.title.
                        navController.navigate(
                            Screen.TracksList.show(
                                i, title, item.name
                            )
                        )

                    }
                }
            }
        },

        )


}
