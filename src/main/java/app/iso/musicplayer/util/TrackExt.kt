/*
 * Copies the Track's fields, in constructor order, into a new TrackPlaylist; toTracks does the
 * reverse mapping.
 */
package app.iso.musicplayer.util

import app.iso.musicplayer.model.Track
import app.iso.musicplayer.model.TrackPlaylist

fun Track.toTrackPlaylist(): TrackPlaylist {
    return TrackPlaylist(
       id, uri, name, artist, album,
        folder, duration, size, albumCover, genre, timestampFavorite
    )
}
