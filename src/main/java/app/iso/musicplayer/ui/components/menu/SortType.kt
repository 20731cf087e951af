/*
 * Lists the sort options SortMenu shows, in menu order; each holds the string resource used as its
 * label.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.annotation.StringRes
import app.iso.musicplayer.R

enum class SortType(@StringRes val title: Int) {
    TITLE(R.string.title),
    ARTIST(R.string.artist),
    DURATION(R.string.duration),
    ALBUM(R.string.album),
    SIZE(R.string.size),
    FOLDER(R.string.folder)
}
