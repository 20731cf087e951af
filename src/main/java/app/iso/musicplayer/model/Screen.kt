/*
 * Navigation destinations, each with a route pattern, a title resource and an unselected and a
 * selected icon, both Add when none is given. Routes that contain {placeholders} have a show
 * function that fills them in to build a concrete path from the prefixes in ScreenKt.
 */
package app.iso.musicplayer.model

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Audiotrack
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material.icons.rounded.Audiotrack
import androidx.compose.material.icons.rounded.Explore
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.List
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.ui.graphics.vector.ImageVector
import app.iso.musicplayer.R

/**
 * Each literal route pattern must agree with the matching *_ROUTE prefix and argument keys in
 * ScreenKt.
 */
sealed class Screen(val route:String, @StringRes val title:Int, val icon:ImageVector = Icons.Default.Add, val iconSelected:ImageVector = Icons.Default.Add){
    object Tracks: Screen("tracks", title = R.string.tracks, Icons.Outlined.Audiotrack, Icons.Rounded.Audiotrack)
    object Explore : Screen("explore", title = R.string.explore, Icons.Outlined.Explore, Icons.Rounded.Explore)
    object Favorites : Screen("favorites", title = R.string.favorites, Icons.Outlined.FavoriteBorder, Icons.Rounded.Favorite)
    object Playlists : Screen("playlists", title = R.string.playlists, Icons.Outlined.QueueMusic, Icons.Rounded.QueueMusic)
    object Menu : Screen("menu", title = R.string.menu, Icons.Rounded.List, Icons.Rounded.List){}
    object PlayerFullScreen: Screen("player",title = R.string.tracks){}
    object Folders : Screen("folders/{title}", title = R.string.folders){
        /**
         * The slot holds a string resource id, not text; show(5) gives folders/5.
         */
        fun show(title:Int):String = "$FOLDERS_ROUTE/$title"
    }

    /**
     * The two slots are named by PLAYLIST_INDEX_KEY and PLAYLIST_NAME_KEY.
     */
    object PlaylistDetailsScreen:Screen("playlist_details/{playlist_index}/{playlist_name}",title = R.string.tracks){
        /**
         * The name is encoded, so a "/" in it stays within its path segment.
         */
        fun show(index:Int,playlistName:String) = "$PLAYLIST_DETAILS_ROUTE/$index/${Uri.encode(playlistName)}"
    }

    /**
     * The three slots are named by INDEX_KEY, TITLE_INDEX_KEY and TITLE_KEY.
     */
    object TracksList: Screen("tracks_list_details/{index}/{title_index}/{title}",title = R.string.tracks){
        fun show(type:Int,header:Int,id:String): String{
            // Only the last segment needs encoding, because the two ints cannot contain a slash;
            // show(1, 2, "a/b") gives tracks_list_details/1/2/a%2Fb.
            return "$TRACKS_LIST_ROUTE/$type/$header/${Uri.encode(id)}"
        }
    }
}
