/*
 * Lists the actions a track menu can offer, each pairing a label string resource with a rounded
 * Material icon; TrackMenu depends on the order in which they are declared here.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.PlaylistAdd
import androidx.compose.material.icons.rounded.Share
import androidx.compose.ui.graphics.vector.ImageVector

import app.iso.musicplayer.R

/**
 * title is a string resource id that TrackMenu resolves with stringResource, and icon is drawn to
 * the left of that text.
 */
enum class TrackTypeAction(var title: Int, var icon: ImageVector) {

    SHARE(R.string.share, Icons.Rounded.Share),
    ADD_TO_PLAYLIST(R.string.add_to_playlist, Icons.Rounded.PlaylistAdd),
    DELETE_FROM_PLAYLIST(R.string.delete_from_playlist, Icons.Rounded.Delete),
    ADD_TO_FAVORITES(R.string.add_to_fav, Icons.Rounded.Favorite),
    DELETE_FROM_FAVORITES(R.string.delete_from_fav, Icons.Rounded.FavoriteBorder),

}
