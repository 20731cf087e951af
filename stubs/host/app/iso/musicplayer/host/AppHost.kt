/*
 * The app's start (README: ./start), with Robolectric as its host: runs MainActivity on the audio files
 * of the folder -Dmusic, prints what the screen shows and the notifications posted, then taps each text
 * of -Dtap ("|" between them) in turn, printing the screen after each, and writes a screenshot of the
 * last screen to -Dscreenshot. It prints the activities that the app starts, such as a share chooser. -Dpermission=refused refuses the permission to read audio, and
 * -Dpermission=unanswered leaves its request open. Not a test: the test run leaves it out.
 */
package app.iso.musicplayer.host

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// 320dp wide: under Robolectric a Compose Dialog with a text field never settles on a screen of 360dp or more.
@Config(shadows = [TimedAudioTrack::class], qualifiers = "w320dp-h720dp")
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val host = Host(compose, File(System.getProperty("music")), System.getProperty("permission", "granted"))
        show(host, "started")
        System.getProperty("tap").orEmpty().split("|").filter { it.isNotEmpty() }.forEach {
            host.tap(it)
            show(host, "after tapping \"$it\"")
        }
        val screenshot = File(System.getProperty("screenshot", "target/screen.png"))
        screenshot.outputStream().use {
            compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: ${screenshot.absolutePath}")
    }

    private fun show(host: Host, title: String) {
        println("== Screen, $title:")
        host.screen().forEach { println("  $it") }
        println("== Notifications:")
        host.notifications().forEach { println("  $it") }
        host.startedActivities().forEach { println("== Activity started: $it") }
    }
}
