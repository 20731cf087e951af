/*
 * Holds no playback state of its own. Each property reads MediaSource's holders at the moment it
 * is accessed, so the UI sees whatever the service last wrote there. Only playTrack changes
 * MediaSource directly and starts MusicService. Every other control builds an intent that carries
 * one action and optional extras, and broadcasts it from the application context. play first turns
 * a track into its position in the current queue.
 */
package app.iso.musicplayer.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import app.iso.musicplayer.mediasource.MediaSource
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.service.MusicService
import app.iso.musicplayer.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shows MediaSource's playback state and drives MusicService through the broadcast actions that its
 * controls receiver handles.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    application: Application,
    private val mediaSource: MediaSource
) : AndroidViewModel(application) {
    /**
     * These getters read .value on each access and copy nothing, so the values are never stale but
     * also do not notify anyone by themselves.
     */
    val track: Track?
        get() = mediaSource.trackState.value

    val isPlaying: Boolean
        get() = mediaSource.isPlaying.value

    val queueTracksState: List<Track>
        get() = mediaSource.queueTracksState

    /**
     * The setter writes into the shared MediaSource, so a value set here is what the service and
     * every other reader see next.
     */
    var currentDuration: Long
        get() = mediaSource.currentDuration.value
        set(value) {
            mediaSource.currentDuration.value = value
        }

    /**
     * Makes tracks the queue and plays track from it, starting MusicService again if it was stopped.
     */
    fun playTrack(track: Track, tracks: List<Track>) {
        mediaSource.playTrack(track, tracks)
        // The queue is set before the service is started, so the service finds it on PLAY_ACTION.
        // MusicServiceTest shows that after a cancel this creates a new service instance.
        getApplication<Application>().run { startService(Intent(this, MusicService::class.java).setAction(Constants.PLAY_ACTION)) }
    }

    /**
     * Plays a track of the current queue.
     */
    fun play(track: Track) = playTrackQueue(mediaSource.queueTracksState.indexOf(track))

    /**
     * The index is put into the broadcast unchecked. MusicServiceTest shows that the receiver
     * plays index 0 when the extra is missing.
     */
    fun playTrackQueue(index: Int) = send(Constants.PLAY_FROM_QUEUE_ACTION) {
        putExtra(Constants.QUEUE_INDEX_KEY, index)
    }

    fun seekTo(position: Long) = send(Constants.SEEK_TO_ACTION) { putExtra(Constants.SEEK_KEY, position) }

    fun shuffle(enabled: Boolean) = send(Constants.SHUFFLE_ACTION) { putExtra(Constants.SHUFFLE_MODE_KEY, enabled) }

    fun repeatMode(mode: Int) = send(Constants.REPEAT_ACTION) { putExtra(Constants.REPEAT_MODE_KEY, mode) }

    fun previousTrack() = send(Constants.PREVIOUS_ACTION)

    fun nextTrack() = send(Constants.NEXT_ACTION)

    fun toggle() = send(Constants.TOGGLE_PLAYER_ACTION)

    fun cancelPlayer() = send(Constants.CANCEL_ACTION)

    /**
     * apply runs the extras lambda on the new intent before it is broadcast. The default lambda
     * adds nothing, so an action-only broadcast leaves the receiver to use its own defaults.
     */
    private fun send(action: String, extras: Intent.() -> Unit = {}) =
        getApplication<Application>().sendBroadcast(Intent(action).apply(extras))
}
