/*
 * Singleton that holds the current track and queue shared by playback and Compose UI. playTrack
 * sets the queue, getMediaItems turns that queue into player items, and notifyTrackChanged moves
 * the current track by index.
 */
package app.iso.musicplayer.mediasource

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.iso.musicplayer.model.Track
import com.google.android.exoplayer2.MediaItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSource @Inject constructor(){
    var track: Track? = null
    var trackState = mutableStateOf<Track?>(null)
    var isPlaying = mutableStateOf(false)
    var queueTracksState = mutableStateListOf<Track>()
    var currentDuration = mutableStateOf(0L)
    var tracks: List<Track> = listOf()

    /**
     * Sets only the plain fields and not trackState, which changes only through
     * notifyTrackChanged.
     */
    fun playTrack(track: Track,tracks:List<Track>){
        this@MediaSource.track = track
        this@MediaSource.tracks = tracks
        queueTracksState.clear()
        queueTracksState.addAll(this@MediaSource.tracks)
    }

    fun getMediaItems(): List<MediaItem> = tracks.map { MediaItem.fromUri(it.uri) }

    /**
     * With no current track, this returns an item for Uri.EMPTY.
     */
    fun getMediaItem(): MediaItem = MediaItem.fromUri(track?.uri ?: Uri.EMPTY)

    fun notifyTrackChanged(index: Int) {
        try {
            track = tracks[index]
            trackState.value = track
        }catch (error: IndexOutOfBoundsException){} // index outside the list: keep the current track
    }
}
