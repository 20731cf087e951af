/*
 * Turns a key function on tracks into one on list positions by reading each track from tracks by
 * index.
 */
package app.iso.musicplayer.ui.playlist

import app.iso.musicplayer.model.Track

/** Получает ключ элемента по позиции. */
internal class PlaylistTrackKey(
    private val key: (Track) -> Any,
    private val tracks: List<Track>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(tracks[index])
    }
}
