/*
 * Lists the actions PlaylistMenu offers; each holds the string resource shown as its label.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.annotation.StringRes
import app.iso.musicplayer.R

enum class PlaylistTypeAction(@StringRes val title: Int) {
    PLAY(R.string.play),
    DELETE_TRACKS(R.string.delete_tracks_playlist),
    DELETE_PLAYLIST(R.string.delete_playlist)
}
