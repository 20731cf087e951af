/*
 * Runs the whole app end to end under Robolectric through Host. Each test copies the bundled mp3
 * files into a fresh folder, starts the app on it, reads the screen as a list of text lines, and
 * taps by text or by numbered button. It then asserts on what is shown, on MusicService's player
 * and MediaSource, on notifications, on started activities or on stored settings. TimedAudioTrack
 * is installed as a shadow, and a fixed 320 by 720 dp screen is used for every test. Settings are
 * cleared before each test, and the lists are checked before the first tap, so no test starts from
 * another test's state.
 */
package app.iso.musicplayer

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.iso.musicplayer.host.Host
import app.iso.musicplayer.host.TimedAudioTrack
import app.iso.musicplayer.repositories.SettingsRepository
import app.iso.musicplayer.repositories.dataStore
import app.iso.musicplayer.service.MusicService
import app.iso.musicplayer.ui.components.menu.PlayerDesignType
import app.iso.musicplayer.util.Constants
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** One test for each job of the app, run as the launcher starts it, on the tracks of src/test/resources/music. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TimedAudioTrack::class], qualifiers = "w320dp-h720dp")
class JobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val temp = TemporaryFolder()

    /** The settings' DataStore is one instance a process, which Robolectric's tests share. */
    @Before
    fun clearSettings() = runBlocking<Unit> { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }

    /**
     * The order the Tracks tab lists them in: newest modification time first, which is the reverse
     * of the order music() copies them in. The untagged file shows under its file name.
     */
    private val newestFirst = listOf("untagged_demo", "River Song", "Night Drive", "Morning Light")

    /** The test tracks in a folder of their own, added an hour apart, Morning Light first. */
    private fun music(): File = temp.newFolder("Music").also { folder ->
        listOf("morning_light", "night_drive", "river_song", "untagged_demo").forEachIndexed { i, name ->
            File(javaClass.getResource("/music/$name.mp3")!!.toURI()).copyTo(File(folder, "$name.mp3"))
                .setLastModified(1_700_000_000_000 + i * 3_600_000L)
        }
    }

    /**
     * Finds the running service by class name in Host.services and casts the entry's get() result.
     * The !! fails the test when no service is running.
     */
    private fun Host.service() = services[MusicService::class.java.name]!!.get() as MusicService

    /** The track playing. MusicService sets it while it handles the tap's broadcast, so it needs no waiting. */
    private fun Host.playing() = service().mediaSource.trackState.value?.name

    /**
     * Keeps only the four known titles, in screen order, so buttons and other text never affect
     * the comparison.
     */
    private fun Host.titles() = screen().filter { it in newestFirst }

    /** Asserts that read gives expected, once the app's threads have had the time they need. */
    private fun <T> Host.check(expected: T, read: Host.() -> T) = await(expected, read).let { assertEquals("${screen()}", expected, it) }

    /** The first "[button N]" after text on the screen, such as a track's menu after its artist. */
    private fun Host.buttonAfter(text: String) = screen().let { it.drop(it.indexOf(text)).first { line -> line.startsWith("[button") } }

    @Test
    fun start_withPermission_createsChannel_startsService_showsTabs() {
        val host = Host(compose, music())
        val channel = host.app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("channelMusicPlayer")
        assertEquals("Music player", channel.name)
        // The channel exists and the service is running right after start, before any track is
        // played.
        assertTrue(host.services.containsKey(MusicService::class.java.name))
        // The top bar's title, then the bottom bar.
        host.check(listOf("Tracks", "Tracks", "Tracks", "Explore", "Favorites", "Playlists", "Menu")) { screen().takeLast(7) }
    }

    @Test
    fun start_withoutPermission_showsPermissionScreen() {
        // While the permission is unanswered, the app stays on its request screen and starts no
        // service.
        val host = Host(compose, music(), permission = "unanswered")
        host.check(listOf("Music Player needs permission to access your music", "Request")) { screen() }
        assertTrue(host.services.isEmpty())
    }

    @Test
    fun start_permissionRefused_showsNotGranted() {
        val host = Host(compose, music(), permission = "refused")
        host.check(listOf("Music Player can't show your music: the permission to read audio was not granted.")) { screen() }
        assertTrue(host.services.isEmpty())
    }

    @Test
    fun tracksTab_listsNewestFirst_sorts_playsAllAndShuffled() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        // The first button after the Shuffle label opens the sort choices.
        host.tap(host.buttonAfter("Shuffle"))
        host.tap("Title")
        // Sorting by title gives the plain alphabetical order of the four names.
        host.check(newestFirst.sorted()) { titles() }
        // Play starts from the first track of the sorted list, which is Morning Light.
        host.tap("Play")
        assertEquals("Morning Light", host.playing())
        host.tap("Shuffle")
        // The shuffled queue is compared as a set because its order is random, and the set shows
        // all four tracks are still in it.
        host.check(newestFirst.toSet()) { service().mediaSource.queueTracksState.map { it.name }.toSet() }
    }

    @Test
    fun exploreTab_countsGroups_showsTopRows_playsTopTrack() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap("Explore")
        // Pop and pop are one genre; the untagged track is the third.
        host.check(listOf("Tracks", "4", "Artists", "3", "Albums", "3", "Genres", "3", "Folders", "1")) {
            // Takes the ten lines starting at the Tracks label: each group's name followed by its
            // count.
            screen().let { it.subList(it.indexOf("Tracks"), it.indexOf("Tracks") + 10) }
        }
        host.tap("Top albums")
        host.check(listOf("Aria Stone", "The Velvet Roads")) { screen().let { it.subList(it.indexOf("Top artists") + 1, it.size).take(2) } }
        host.tap("Top tracks")
        host.tap("Night Drive")
        assertEquals("Night Drive", host.playing())
        // Playing from Top tracks queues the whole library in the Tracks tab's order, not just the
        // top list.
        assertEquals(newestFirst, host.service().mediaSource.queueTracksState.map { it.name })
    }

    @Test
    fun groups_genreOpensItsTracks_whichPlay() {
        val folder = music()
        // A slash in a group's name stays within its route's segment.
        AudioFileIO.read(File(folder, "river_song.mp3")).apply { tag.setField(FieldKey.GENRE, "Pop/Rock") }.commit()
        val host = Host(compose, folder)
        host.check(newestFirst.toSet()) { titles().toSet() }
        host.tap("Explore")
        host.tap("Genres")
        // The tag was written as Pop/Rock, but the group is listed as pop/rock.
        host.tap("pop/rock")
        // Taps the line just above the genre's name, which opens the group's tracks.
        host.tap(host.screen().let { it[it.indexOf("pop/rock") - 1] })
        host.check(listOf("River Song")) { titles() }
        host.tap("River Song")
        assertEquals("River Song", host.playing())
        // The queue holds only the group's tracks.
        assertEquals(listOf("River Song"), host.service().mediaSource.queueTracksState.map { it.name })
        // The full player, cancelled from the notification, goes back once, to the group's tracks.
        host.check(2) { screen().count { it == "River Song" } }
        // The second line with the title is the mini player's, and tapping it opens the full
        // player.
        host.tap("River Song#2")
        // Sends the same cancel broadcast that the notification's Cancel action sends.
        host.app.sendBroadcast(Intent(Constants.CANCEL_ACTION))
        // The screen shows the group's track list again, with no player lines left.
        host.check(listOf("River Song", "Aria Stone", "[button 1]", "[button 2]", "pop/rock", "pop/rock")) { screen() }
    }

    @Test
    fun favorites_addedFromTrackMenu_removedFromFullPlayer() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        // The Velvet Roads is Night Drive's artist, so this is Night Drive's menu button.
        host.tap(host.buttonAfter("The Velvet Roads"))
        host.tap("Add to favorites")
        host.tap("Favorites")
        host.check(listOf("Night Drive")) { titles() }
        host.tap("Night Drive")
        host.check(2) { screen().count { it == "Night Drive" } }
        host.tap("Night Drive#2")
        host.tap("[button 3]")
        host.tap("[button 1]")
        host.check(true) { "No favorites yet" in screen() }
    }

    @Test
    fun playlists_createAddOpenDeleteTrackDeletePlaylist() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap("Playlists")
        host.check(true) { "No playlists yet" in screen() }
        host.tap("Create playlist")
        host.tap("Name=Road trip")
        host.tap("Create")
        // Right after it is created, the new playlist is listed as empty.
        host.check(true) { "The playlist is empty" in screen() }
        host.tap("Road trip")
        // Opening an empty playlist shows a toast instead of a track list.
        assertEquals("The playlist is empty", ShadowToast.getTextOfLatestToast())
        host.tap("Tracks")
        host.check(newestFirst) { titles() }
        // Aria Stone is River Song's artist, so this opens River Song's menu.
        host.tap(host.buttonAfter("Aria Stone"))
        host.tap("Add to playlist")
        host.tap("Road trip")
        host.tap("Playlists")
        // The playlist's row now counts the added track.
        host.check(true) { "1 track" in screen() }
        host.tap("Road trip")
        host.check(listOf("River Song")) { titles() }
        host.tap(host.buttonAfter("Aria Stone"))
        host.tap("Delete from playlist")
        host.check(true) { "The playlist is empty" in screen() }
        host.tap("[button 1]")
        host.tap(host.buttonAfter("The playlist is empty"))
        host.tap("Delete playlist")
        host.check(true) { "No playlists yet" in screen() }
    }

    @Test
    fun playback_playsInService_miniPlayer_notification_fullPlayerControls_close() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap("Night Drive")
        assertEquals("Night Drive", host.playing())
        // The title shows twice: once in the list and once in the mini player.
        host.check(2) { screen().count { it == "Night Drive" } }
        host.check(true) { service().exoPlayer.isPlaying }
        // The notification shows title, artist and five actions, with Pause while the track plays.
        host.check(listOf("Night Drive · The Velvet Roads · [Share, Previous, Pause, Next, Cancel]")) { notifications() }
        host.tap("Night Drive#2")
        // The full player's position text reaches 00:07 once playback has run that far.
        host.check(true) { "00:07" in screen() }
        // Full player: play/pause, the queue, next and previous.
        host.tap("[button 7]")
        // After the pause, the notification's middle action flips to Play.
        host.check(listOf("Night Drive · The Velvet Roads · [Share, Previous, Play, Next, Cancel]")) { notifications() }
        host.tap("[button 2]")
        host.tap("Morning Light")
        assertEquals("Morning Light", host.playing())
        host.tap("[button 2]")
        host.tap("[button 8]")
        // Morning Light is last in the queue, so next wraps around to the first track, and
        // previous then returns to it.
        assertEquals("untagged_demo", host.playing())
        host.tap("[button 6]")
        assertEquals("Morning Light", host.playing())
        // The mini player's close stops playback, and the service.
        val player = host.service().exoPlayer
        // The player was taken before closing because the service's entry is gone from
        // Host.services afterwards.
        host.tap("[button 1]")
        host.tap("[button 9]")
        assertFalse(player.isPlaying)
        assertFalse(host.services.containsKey(MusicService::class.java.name))
        assertTrue(host.notifications().isEmpty())
        // Only the list row keeps the title once the mini player is gone.
        host.check(1) { screen().count { it == "Morning Light" } }
    }

    @Test
    fun settings_designShuffleRepeat_keptAndApplied() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap("Night Drive")
        host.check(2) { screen().count { it == "Night Drive" } }
        host.tap("Night Drive#2")
        host.tap("[button 4]")
        host.tap("Vinyl")
        host.tap("[button 5]")
        host.tap("[button 9]")
        // A second repository on the same application reads back what the app stored.
        val settings = SettingsRepository(host.app)
        // Stored and applied values are checked separately: this Triple comes from DataStore, and
        // the two checks after it come from the service's player.
        host.check(Triple(PlayerDesignType.VINYL.ordinal, true, Player.REPEAT_MODE_ONE)) {
            runBlocking { Triple(settings.playerDesignFlow.first(), settings.shuffleModeEnabledFlow.first(), settings.repeatOneTrackFlow.first()) }
        }
        host.check(true) { service().exoPlayer.shuffleModeEnabled }
        host.check(Player.REPEAT_MODE_ONE) { service().exoPlayer.repeatMode }
    }

    @Test
    fun drawer_showsStorage_navigates_sharesAndRatesApp() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap("Menu")
        host.check(true) { screen().containsAll(listOf("Music Player", "Storage", "Version 1.0")) }
        // Only the start and the end of the storage line are matched, because the total in between
        // is not fixed.
        host.check(true) { screen().any { it.startsWith("19.17 kB of ") && it.endsWith(" used with audio") } }
        host.tap("Share")
        host.tap("Rate app")
        // Share opens a chooser around a plain-text send of the store page's address. Rate app
        // first opens the market scheme.
        assertEquals(
            listOf("android.intent.action.CHOOSER android.intent.action.SEND text/plain https://play.google.com/store/apps/details?id=app.iso.musicplayer",
                "android.intent.action.VIEW market://details?id=app.iso.musicplayer"),
            host.startedActivities()
        )
        // Without a store app, the store's web page opens in the browser.
        val browser = ComponentName("com.example.browser", "Browser")
        shadowOf(host.app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(host.app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // checkActivities(true) makes starting an activity fail when no activity resolves the
        // intent. The market intent then fails, and the app falls back to the https page that the
        // registered browser handles.
        shadowOf(host.app).checkActivities(true)
        host.tap("Rate app")
        assertEquals(listOf("android.intent.action.VIEW https://play.google.com/store/apps/details?id=app.iso.musicplayer"), host.startedActivities())
        // Favorites appears a second time on screen while the drawer is open, and tapping that
        // entry navigates to the favorites list.
        host.tap("Favorites#2")
        host.check(true) { "No favorites yet" in screen() }
    }

    @Test
    fun shareTrack_fromItsMenu_sendsItsUri() {
        val host = Host(compose, music())
        host.check(newestFirst) { titles() }
        host.tap(host.buttonAfter("The Velvet Roads"))
        host.tap("Share")
        // The shared intent carries the chosen track's content uri with the audio/mpeg type.
        assertEquals(listOf("android.intent.action.CHOOSER android.intent.action.SEND audio/mpeg content://media/external/audio/media/2"),
            host.startedActivities())
    }

    @Test
    fun libraryChange_reloadsTheLists() {
        val folder = music()
        val host = Host(compose, folder)
        host.check(newestFirst) { titles() }
        // The copy has a later modification time, so it becomes the newest track, and its tags
        // still say Night Drive.
        File(folder, "night_drive.mp3").copyTo(File(folder, "night_drive_live.mp3")).setLastModified(1_800_000_000_000)
        // Notifies observers that the audio collection changed, which triggers the reload checked
        // next.
        host.app.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
        host.check(listOf("Night Drive") + newestFirst) { titles() }
        host.tap("Explore")
        // Explore's track count follows the reload, from 4 to 5.
        host.check("5") { screen().let { it[it.indexOf("Tracks") + 1] } }
    }
}
