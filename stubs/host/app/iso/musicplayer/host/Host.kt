/*
 * Robolectric as the app's host: the media provider and audio device stand-ins, the audio permission,
 * MainActivity started as the launcher starts it, the services that the app starts created and
 * started as Android would, time let pass on Robolectric's clock, and the screen read and tapped by
 * its texts. Used by AppHost (the README's start) and by the tests.
 */
package app.iso.musicplayer.host

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.iso.musicplayer.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

class Host(private val compose: ComposeTestRule, folder: File, permission: String = "granted") {
    val app: Application = ApplicationProvider.getApplicationContext()
    val services = mutableMapOf<String, ServiceController<out Service>>()
    val activity: ActivityScenario<MainActivity>

    init {
        MediaStoreProvider.install(folder)
        AudioDevice.install()
        // The device's storage is this machine's disk.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (folder.totalSpace / 4096).toInt(),
            (folder.freeSpace / 4096).toInt(), (folder.usableSpace / 4096).toInt())
        if (permission == "granted") shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Compose's clock moves with Robolectric's in settle(), so a running animation is no endless wait.
        compose.mainClock.autoAdvance = false
        activity = ActivityScenario.launch(MainActivity::class.java)
        if (permission == "refused") activity.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            @Suppress("DEPRECATION")
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        settle()
    }

    /** Lets time pass on Robolectric's clock, in steps, for the main thread, the player's threads and the services. */
    fun settle(millis: Long = 1000) {
        repeat((millis / 100).toInt()) {
            runServices()
            // Steps of 10 ms: the player's thread schedules its next round 10 ms after the one it runs.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(3)
            }
            compose.mainClock.advanceTimeBy(100)
        }
        runServices()
        compose.waitForIdle()
    }

    /**
     * What read gives once it equals expected, letting time pass in steps while the app's threads work,
     * for up to ten seconds of the clock; else the last that read gave.
     */
    fun <T> await(expected: T, read: Host.() -> T): T {
        repeat(100) { read().let { if (it == expected) return it }; settle(100) }
        return read()
    }

    /** Creates or starts each service the app started, and destroys each that stopped itself. */
    private fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            // The start id is always 1 here, unlike Android, which gives each start of a service a
            // new id.
            controller.withIntent(intent).startCommand(0, 1)
        }
        services.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var buttons = listOf<SemanticsNode>()

    /** The texts on the screen, dialogs included, in order; a control that shows no text reads "[button N]". */
    fun screen(): List<String> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode, window: IntSize): List<String> {
            if (!shown(node, window)) return emptyList()
            val text = node.config.getOrNull(SemanticsProperties.EditableText)?.text
                ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            val lines = listOfNotNull(text) + node.children.flatMap { walk(it, window) }
            if (lines.isEmpty() && node.config.getOrNull(SemanticsActions.OnClick) != null) {
                found += node
                return listOf("[button ${found.size}]")
            }
            return lines
        }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { walk(it, it.size) }
            .also { buttons = found }
    }

    /** False for a node off the screen, such as the closed drawer's. */
    private fun shown(node: SemanticsNode, window: IntSize = node.root!!.semanticsOwner.rootSemanticsNode.size) =
        node.boundsInRoot.run { right > 0 && bottom > 0 && left < window.width && top < window.height }

    /**
     * Taps the first node on the screen that shows text, scrolling a list to it when it is further down,
     * or a "[button N]" of screen(); "text#N" taps the Nth node showing text, and "<field>=<text>"
     * types text into the field labelled field. Then lets a second pass.
     */
    fun tap(text: String) {
        val button = Regex("""\[button (\d+)]""").matchEntire(text)
        val input = text.split("=", limit = 2)
        if (input.size == 2) {
            compose.onAllNodes(hasSetTextAction() and hasText(input[0])).onFirst().performTextReplacement(input[1])
        } else if (button != null) {
            screen()
            buttons[button.groupValues[1].toInt() - 1].config[SemanticsActions.OnClick].action?.invoke()
        } else {
            val nth = Regex("(.*)#(\\d+)").matchEntire(text)?.groupValues
            val target = hasText(nth?.get(1) ?: text)
            fun onScreen() = compose.onAllNodes(target, useUnmergedTree = true).fetchSemanticsNodes()
                .withIndex().filter { shown(it.value) }.getOrNull((nth?.get(2)?.toInt() ?: 1) - 1)?.index ?: -1
            val lists = compose.onAllNodes(hasScrollToNodeAction())
            compose.mainClock.autoAdvance = true  // a scroll waits for its own frames
            for (i in lists.fetchSemanticsNodes().indices) {
                if (onScreen() >= 0) break
                runCatching { lists[i].performScrollToNode(target) }
            }
            compose.mainClock.autoAdvance = false
            compose.onAllNodes(target, useUnmergedTree = true)[onScreen().coerceAtLeast(0)].performClick()
        }
        settle()
    }

    /** The activities that the app started since the last call, in turn: action, type and stream, inside a chooser too. */
    fun startedActivities(): List<String> = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().map {
        val intent = if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else it
        listOfNotNull(it.action.takeIf { it == Intent.ACTION_CHOOSER }, intent.action, intent.type, intent.dataString,
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java), intent.getStringExtra(Intent.EXTRA_TEXT)).joinToString(" ")
    }

    /** Title, text and actions of each notification posted. */
    fun notifications(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { n ->
            listOfNotNull(
                n.extras.getCharSequence("android.title"), n.extras.getCharSequence("android.text"),
                n.actions?.joinToString(", ", "[", "]") { it.title }
            ).joinToString(" · ")
        }
}
