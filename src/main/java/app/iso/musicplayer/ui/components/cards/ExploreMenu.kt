/*
 * Lists a fixed set of entries, each pairing a string resource id for its title with a rounded
 * Material icon.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Album
import androidx.compose.material.icons.rounded.Audiotrack
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FolderSpecial
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Piano
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.ui.graphics.vector.ImageVector

import app.iso.musicplayer.R

/**
 * title holds an R.string resource id, not display text, so callers must resolve it before showing
 * it.
 */
enum class ExploreMenu(val title: Int, val icon: ImageVector) {
    Favorites(title = R.string.favorites, icon = Icons.Rounded.Favorite),
    Playlists(title = R.string.playlists, icon = Icons.Rounded.QueueMusic),
    Tracks(title = R.string.tracks, icon = Icons.Rounded.Audiotrack),
    Artists(title = R.string.artists, icon = Icons.Rounded.Mic),
    Albums(title = R.string.albums, icon = Icons.Rounded.Album),
    Genres(title = R.string.genres, icon = Icons.Rounded.Piano),
    Folders(title = R.string.folders, icon = Icons.Rounded.FolderSpecial),

    /**
     * These two reuse the Mic and Album icons of Artists and Albums, so the icon alone does not
     * tell entries apart.
     */
    TopArtists(title = R.string.top_artists, icon = Icons.Rounded.Mic),
    TopAlbums(title = R.string.top_albums, icon = Icons.Rounded.Album),
    ;


}
