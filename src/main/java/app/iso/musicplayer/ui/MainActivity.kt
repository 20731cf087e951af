/*
 * Keeps the permission answer in a nullable Boolean that the Compose content reads, so the screen
 * switches as soon as a result arrives. onCreate either records a permission that is already held
 * or launches the request, and both paths end in onPermissionResult, which also starts
 * MusicService on a grant.
 */
package app.iso.musicplayer.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import app.iso.musicplayer.service.MusicService
import app.iso.musicplayer.ui.mainnav.MusicPlayerApp
import app.iso.musicplayer.ui.theme.MusicPlayerTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks for the permission to read audio. Until it is answered the permission screen shows; once it is
 * granted MusicService starts and the player shows, and once it is refused the not-granted text does.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * From TIRAMISU on, audio files need READ_MEDIA_AUDIO; on older releases READ_EXTERNAL_STORAGE
     * covers them.
     */
    private val audioPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Null means not answered yet, false refused and true granted; since it is Compose state, each
     * change recomposes the content set in onCreate.
     */
    private val granted = mutableStateOf<Boolean?>(null)

    /**
     * Registered as a property initialiser because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A permission already held skips the dialog and goes straight to the granted state.
        if (checkSelfPermission(audioPermission) == PackageManager.PERMISSION_GRANTED) onPermissionResult(true)
        else permissionRequest.launch(audioPermission)
        setContent {
            when (granted.value) {
                null -> ComposableSingletonsPermissionsScreenKt.permissionsScreen()
                false -> ComposableSingletonsPermissionsScreenKt.permissionsNotGrantedScreen()
                true -> MusicPlayerTheme { MusicPlayerApp() }
            }
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        granted.value = isGranted
        if (isGranted) startService(Intent(this, MusicService::class.java))
    }
}
