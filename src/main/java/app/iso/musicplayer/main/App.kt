/*
 * Starts Hilt for the process and creates the player's notification channel on every launch.
 */
package app.iso.musicplayer.main

import app.iso.musicplayer.util.createMusicPlayerNotificationChannel
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App: Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        createMusicPlayerNotificationChannel()
    }
}
