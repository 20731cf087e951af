/*
 * Sends the controls receiver's broadcasts directly, after a tap on a track has started playback,
 * and checks ExoPlayer and MediaSource after each one. send lets the host settle for 300 before
 * the next check. The first test runs each action with and without its extra: a missing extra
 * gives queue index 0, shuffle off and repeat all. The second shows that cancel empties
 * MediaSource, idles the player, removes the notification and stops the service, and that the next
 * tap creates a new service.
 */
package app.iso.musicplayer

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.iso.musicplayer.host.Host
import app.iso.musicplayer.host.TimedAudioTrack
import app.iso.musicplayer.service.MusicService
import app.iso.musicplayer.util.Constants
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** MusicService's controls receiver, driven by the broadcasts that the notification and PlayerViewModel send. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TimedAudioTrack::class], qualifiers = "w320dp-h720dp")
class MusicServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the app starts only when a test first uses it, on the bundled music folder as it
     * is.
     */
    private val host by lazy { Host(compose, File(javaClass.getResource("/music")!!.toURI())) }

    private fun service() = host.services[MusicService::class.java.name]!!.get() as MusicService

    private fun send(intent: Intent) {
        host.app.sendBroadcast(intent)
        host.settle(300)
    }

    @Test
    fun controls_seekJumpAndModes_withTheirDefaults() {
        host.tap("Night Drive")
        val player = service().exoPlayer
        send(Intent(Constants.SEEK_TO_ACTION).putExtra(Constants.SEEK_KEY, 5000L))
        // The range allows for playback moving on during the settle time.
        assertTrue(player.currentPosition in 5000L..5900L)
        send(Intent(Constants.PLAY_FROM_QUEUE_ACTION).putExtra(Constants.QUEUE_INDEX_KEY, 1))
        assertEquals(1, player.currentMediaItemIndex)
        // Without the extra, the queue index defaults to 0.
        send(Intent(Constants.PLAY_FROM_QUEUE_ACTION))
        assertEquals(0, player.currentMediaItemIndex)
        // Playing from the queue also sets trackState to the track at that index.
        assertEquals(service().mediaSource.tracks[0], service().mediaSource.trackState.value)
        send(Intent(Constants.SHUFFLE_ACTION).putExtra(Constants.SHUFFLE_MODE_KEY, true))
        assertTrue(player.shuffleModeEnabled)
        send(Intent(Constants.SHUFFLE_ACTION))
        assertFalse(player.shuffleModeEnabled)
        send(Intent(Constants.REPEAT_ACTION).putExtra(Constants.REPEAT_MODE_KEY, Player.REPEAT_MODE_ONE))
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        // Without the extra, the repeat mode becomes REPEAT_MODE_ALL, not off.
        send(Intent(Constants.REPEAT_ACTION))
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
    }

    @Test
    fun cancel_stopsAndResetsTheSource_andTheService_untilATrackIsPlayed() {
        host.tap("Night Drive")
        val first = service()
        send(Intent(Constants.CANCEL_ACTION))
        val source = first.mediaSource
        assertNull(source.track)
        assertNull(source.trackState.value)
        assertTrue(source.tracks.isEmpty())
        assertFalse(source.isPlaying.value)
        assertEquals(0L, source.currentDuration.value)
        // The player is back in its idle state, with nothing prepared.
        assertEquals(Player.STATE_IDLE, first.exoPlayer.playbackState)
        assertTrue(host.notifications().isEmpty())
        assertFalse(host.services.containsKey(MusicService::class.java.name))
        host.tap("River Song")
        assertEquals("River Song", service().mediaSource.trackState.value?.name)
        // Playing after a cancel runs in a new service instance.
        assertNotSame(first, service())
    }
}
