/*
 * Runs an ExoPlayer-backed playback service that is driven by intents. Commands arrive either as
 * broadcasts to the inner receiver or through onStartCommand, which hands each intent to the same
 * receiver, and its when block dispatches to small methods that act on the player. Player
 * callbacks flow the other way: they write playing state, current index and position into the
 * shared MediaSource and refresh the notification. The service goes foreground only after the
 * player reports STATE_READY, and the position loop runs only while playback is active.
 */
package app.iso.musicplayer.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat

import app.iso.musicplayer.mediasource.MediaSource
import app.iso.musicplayer.util.Constants
import app.iso.musicplayer.util.shareTrack
import app.iso.musicplayer.util.getPlayerNotification

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

// Manages music playback in the background using ExoPlayer.
@AndroidEntryPoint
class MusicService : Hilt_MusicService(), Player.Listener, Handler.Callback {

    /**
     * Injected and first used by setupPlayer in onCreate; onDestroy releases it, so no player call
     * is valid after that.
     */
    @Inject
    lateinit var exoPlayer: ExoPlayer

    /**
     * The service reads the selected track and list from this object and writes playback state
     * back into its values.
     */
    @Inject
    lateinit var mediaSource: MediaSource

    /**
     * Bound to the main looper with this service as Callback, so position ticks run in
     * handleMessage on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper(), this) }
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Passed to every notification build and released in onDestroy.
     */
    private val mediaSession by lazy { MediaSessionCompat(this, MusicService::class.java.name) }
    private val controlsReceiver by lazy { MediaPlayerControlsReceiver() }

    override fun onCreate() {
        super.onCreate()
        setupPlayer()
        registerControlsReceiver()
    }

    /**
     * Repeat-all and no shuffle stay the modes until SHUFFLE_ACTION or REPEAT_ACTION changes them.
     */
    private fun setupPlayer() {
        exoPlayer.addListener(this)
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.shuffleModeEnabled = false
    }

    /**
     * Does nothing when no track is selected. It loads the whole list rather than one item, so
     * previous and next move through it. The start index comes from indexOf, so it relies on
     * equality between getMediaItem's item and a list entry; for example, tracks [A, B, C] with B
     * selected give index 1.
     */
    private fun playTrack() {
        mediaSource.track?.let {
            val mediaItem = mediaSource.getMediaItem()
            val mediaItems = mediaSource.getMediaItems()
            val indexToPlay = mediaItems.indexOf(mediaItem)

            exoPlayer.setMediaItems(mediaItems) // Set the full playlist
            exoPlayer.prepare() // Prepare the player
            exoPlayer.seekTo(indexToPlay, 0) // Seek to the selected track
            exoPlayer.playWhenReady = true // Start playback
        }
    }

    // User selected one track from an already playing queue - skip to it immediately
    private fun playTrackQueue(intent: Intent) {
    // A missing extra defaults to 0, which jumps to the first item in the queue.
    val trackPositionInQueue = intent.getIntExtra(Constants.QUEUE_INDEX_KEY, 0)
    exoPlayer.seekTo(trackPositionInQueue, 0)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Intents delivered by startService go through the same dispatch as broadcasts, so both
        // routes run the same actions.
        intent?.let { controlsReceiver.onReceive(this, it) }
        // The system does not recreate the service after killing it, so a new start must come from
        // the app.
        return START_NOT_STICKY
    }

    private fun registerControlsReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Constants.SHARE_ACTION)
            addAction(Constants.PREVIOUS_ACTION)
            addAction(Constants.PLAY_ACTION)
            addAction(Constants.PLAY_FROM_QUEUE_ACTION)
            addAction(Constants.TOGGLE_PLAYER_ACTION)
            addAction(Constants.NEXT_ACTION)
            addAction(Constants.SEEK_TO_ACTION)
            addAction(Constants.CANCEL_ACTION)
            addAction(Constants.SHUFFLE_ACTION)
            addAction(Constants.REPEAT_ACTION)
        }
        // The receiver is not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(
            this,
            controlsReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Needs a selected track; without one, no notification is built and the service is not
     * promoted to the foreground.
     */
    private fun startMusicServiceForeground() {
        mediaSource.track?.let {
            val notification = this.getPlayerNotification(
                it,
                exoPlayer.isPlaying,
                mediaSession
            )
            // On API 29 and above, the media playback service type is passed as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    Constants.PLAYER_NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(Constants.PLAYER_NOTIFICATION_ID, notification)
            }
        }
    }

    private fun setShuffleMode(intent: Intent) {
        val shuffleOn = intent.getBooleanExtra(Constants.SHUFFLE_MODE_KEY, false)
        exoPlayer.shuffleModeEnabled = shuffleOn
    }

    private fun setRepeatMode(intent: Intent) {
        // A missing extra falls back to repeat-all, the same as the starting setting.
        val repeatMode = intent.getIntExtra(Constants.REPEAT_MODE_KEY, Player.REPEAT_MODE_ALL)
        exoPlayer.repeatMode = repeatMode
    }

    private fun playPrevious() {
        exoPlayer.seekToPreviousMediaItem()
    }

    private fun playNext() {
        exoPlayer.seekToNextMediaItem()
    }

    private fun togglePlayer() {
        // isPlaying is false while buffering as well as while paused, so a toggle in either state
        // calls play.
        if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
    }

    private fun seekTo(intent: Intent) {
        // The value is a position in milliseconds within the current item; a missing extra seeks
        // to its start.
        val duration = intent.getLongExtra(Constants.SEEK_KEY, 0L)
        exoPlayer.seekTo(duration)
    }

    /**
     * Posting under the same id replaces the shown notification; this does nothing when no track
     * is selected.
     */
    private fun updateNotification() {
        mediaSource.track?.let {
            notificationManager.notify(
                Constants.PLAYER_NOTIFICATION_ID,
                this.getPlayerNotification(
                    it,
                    exoPlayer.isPlaying,
                    mediaSession
                )
            )
        }
    }

    // Releases what onCreate and the notification set up; PlayerViewModel starts the service again
    // for the next track.
    override fun onDestroy() {
        exoPlayer.removeListener(this)
        exoPlayer.release()
        unregisterReceiver(controlsReceiver)
        mediaSession.release()
        super.onDestroy()
    }

    /**
     * Stops position ticks, stops the player, and clears shared state so observers see no track.
     * Only then does it remove the notification and stop the service. Reached through
     * CANCEL_ACTION or onPlayerError.
     */
    private fun cancelService() {
        updateCurrentDuration(false)
        exoPlayer.stop()
        resetMediaSourceValues()
        stopForeground(true)
        stopSelf()
    }

    private fun resetMediaSourceValues() {
        mediaSource.trackState.value = null
        mediaSource.track = null
        mediaSource.tracks = listOf()
        mediaSource.isPlaying.value = false
        mediaSource.currentDuration.value = 0L
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        cancelService()
        updateCurrentDuration(false)
    }

    /**
     * Runs on each play or pause change: the notification shows the new state, observers get the
     * flag, and the position loop starts or stops with it.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        updateNotification()
        mediaSource.isPlaying.value = isPlaying
        updateCurrentDuration(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // The foreground start happens here rather than in onStartCommand, so the notification
        // appears only once media is loaded.
        if (playbackState == ExoPlayer.STATE_READY) {
            startMusicServiceForeground()
        }
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        @Player.MediaItemTransitionReason reason: Int
    ) {
        super.onMediaItemTransition(mediaItem, reason)

        // Update the player queue position state
        mediaItem?.let {
            // For example, moving from index 2 to 3 sets the position to 0 and then reports 3 to
            // MediaSource.
            mediaSource.currentDuration.value = 0L  // reset duration for next track
            mediaSource.notifyTrackChanged(exoPlayer.currentMediaItemIndex)
            updateNotification()
        }
    }

    /**
     * Returning null means the service cannot be bound; it can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    // Publish the current playback position every 100 ms while playing
    private fun updateCurrentDuration(isPlaying: Boolean) {
        if (isPlaying) {
            // Each tick posts the next one from handleMessage; UPDATE_CURRENT_POSITION is the only
            // message id this handler uses.
            handler.sendEmptyMessageDelayed(Constants.UPDATE_CURRENT_POSITION, 100)
        } else {
            handler.removeMessages(Constants.UPDATE_CURRENT_POSITION)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            Constants.UPDATE_CURRENT_POSITION -> {
                // Copies the player position in milliseconds into shared state, then schedules the
                // next tick. The loop ends only when updateCurrentDuration(false) removes pending
                // messages.
                mediaSource.currentDuration.value = exoPlayer.currentPosition
                handler.sendEmptyMessageDelayed(Constants.UPDATE_CURRENT_POSITION, 100)
                // Returning true marks the message as handled; any other id returns false.
                true
            }
            else -> false
        }
    }

    // Receives playback control broadcasts
    inner class MediaPlayerControlsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Constants.SHARE_ACTION -> {
                    // Shares only when a track is selected, using its uri.
                    mediaSource.track?.let { this@MusicService.shareTrack(it.uri) }
                }
                Constants.PREVIOUS_ACTION -> playPrevious()
                Constants.PLAY_ACTION -> playTrack()
                Constants.PLAY_FROM_QUEUE_ACTION -> playTrackQueue(intent)
                Constants.NEXT_ACTION -> playNext()
                Constants.TOGGLE_PLAYER_ACTION -> togglePlayer()
                Constants.SEEK_TO_ACTION -> seekTo(intent)
                Constants.CANCEL_ACTION -> cancelService()
                Constants.SHUFFLE_ACTION -> setShuffleMode(intent)
                Constants.REPEAT_ACTION -> setRepeatMode(intent)
                else -> Unit
            }
        }
    }
}
