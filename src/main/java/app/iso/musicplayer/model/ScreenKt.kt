/*
 * Shared route prefixes and argument keys for Screen, plus the bottom-bar tabs in display order.
 * Each prefix and key must match the literal patterns written in Screen.
 */
@file:JvmName("ScreenKt")

package app.iso.musicplayer.model

const val TITLE_INDEX_KEY = "title_index"
const val INDEX_KEY = "index"
const val TITLE_KEY = "title"
const val FOLDERS_ROUTE = "folders"
const val PLAYLIST_GRAPH_ROUTE = "playlist_graph"
const val PLAYLIST_DETAILS_ROUTE = "playlist_details"
const val PLAYLIST_NAME_KEY = "playlist_name"
const val PLAYLIST_INDEX_KEY = "playlist_index"
const val TRACKS_LIST_ROUTE = "tracks_list_details"

val BOTTOM_NAV_TABS = listOf(
    Screen.Tracks,
    Screen.Explore,
    Screen.Favorites,
    Screen.Playlists,
    Screen.Menu
)
