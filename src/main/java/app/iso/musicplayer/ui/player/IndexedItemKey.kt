/*
 * Adapts a key function of position and track into one of position alone by reading the track from
 * items.
 */
package app.iso.musicplayer.ui.player

import app.iso.musicplayer.model.Track

/** Получает ключ по позиции и элементу. */
internal class IndexedItemKey(
    private val key: (Int, Track) -> Any,
    private val items: List<Track>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
