/*
 * Checks model classes and MediaSource without any UI. The checks are a GeneralObj parcel round
 * trip, a Track turned into a TrackPlaylist and back, and MediaSource's queue replacement. They
 * also cover how MediaSource handles an index inside or outside the queue. Tracks are compared
 * field by field.
 */
package app.iso.musicplayer

import android.net.Uri
import android.os.Parcel
import app.iso.musicplayer.mediasource.MediaSource
import app.iso.musicplayer.model.GeneralObj
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.util.toTrackPlaylist
import app.iso.musicplayer.util.toTracks
import com.google.android.exoplayer2.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    /**
     * Each field gets its own value derived from the id, so a field written to or read from the
     * wrong slot changes the compared list.
     */
    private fun track(id: Long) = Track(
        id, Uri.parse("content://media/external/audio/media/$id"), "Name $id", "Artist $id", "Album $id",
        "Folder $id", 1000 + id, 2000 + id, Uri.parse("content://media/external/audio/albumart/$id"), "Genre $id", 3000 + id
    )

    /**
     * Compared as a list of fields rather than with equals, so every field is checked whatever
     * Track's equality covers.
     */
    private fun Track.fields() = listOf(id, uri, name, artist, album, folder, duration, size, albumCover, genre, timestampFavorite)

    @Test
    fun generalObj_parcelsItsNameAndEveryFieldOfItsTracks() {
        val parcel = Parcel.obtain()
        GeneralObj("Rock", listOf(track(1), track(2))).writeToParcel(parcel, 0)
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0)
        val read = GeneralObj.createFromParcel(parcel)
        assertEquals("Rock", read.name)
        assertEquals(listOf(track(1), track(2)).map { it.fields() }, read.tracks.map { it.fields() })
    }

    @Test
    fun playlistCopies_keepEveryFieldInPlace() {
        assertEquals(track(5).fields(), listOf(track(5).toTrackPlaylist()).toTracks().single().fields())
    }

    @Test
    fun mediaSource_replacesTheQueue_andKeepsItsTrackForAnIndexOutsideIt() {
        val source = MediaSource()
        // A fresh source's media item is built from an empty uri.
        assertEquals(MediaItem.fromUri(Uri.EMPTY), source.getMediaItem())
        source.playTrack(track(1), listOf(track(1), track(2)))
        // The second call replaces the queue rather than appending to it, leaving ids 3 and 4.
        source.playTrack(track(3), listOf(track(3), track(4)))
        assertEquals(listOf(3L, 4L), source.queueTracksState.map { it.id })
        // Index 1 of the new queue is track 4.
        source.notifyTrackChanged(1)
        val current = source.trackState.value
        assertEquals(4L, current?.id)
        // Index 2 is past the end of the two-track queue, so the current Track object is left
        // unchanged.
        source.notifyTrackChanged(2)
        assertSame(current, source.trackState.value)
    }
}
