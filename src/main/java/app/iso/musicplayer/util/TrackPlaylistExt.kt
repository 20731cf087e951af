/*
 * Maps each TrackPlaylist to a Track by passing the same eleven fields positionally, keeping list
 * order; an empty list gives an empty list.
 */
package app.iso.musicplayer.util

import app.iso.musicplayer.model.Track
import app.iso.musicplayer.model.TrackPlaylist

fun List<TrackPlaylist>.toTracks(): List<Track> {
    return map { t ->
        Track(
            t.id, t.uri, t.name, t.artist,
            t.album, t.folder, t.duration,
            t.size, t.albumCover, t.genre, t.timestampFavorite
        )
    }
}
