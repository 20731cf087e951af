/*
 * Passes on the three settings flows of its own SettingsRepository unchanged, and runs each change
 * as a coroutine in viewModelScope. The UI collects the flows, so stored changes reach it without
 * this class holding any value.
 */
package app.iso.musicplayer.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.iso.musicplayer.repositories.SettingsRepository
import kotlinx.coroutines.launch

/**
 * The player settings kept in DataStore. Like TrackViewModel it is built by the default factory
 * from the application.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each instance makes its own repository over the application. JobsTest builds another one on
     * the same application and reads the same stored values.
     */
    private val settingsRepository = SettingsRepository(application)

    val playerDesign = settingsRepository.playerDesignFlow
    val shuffleModeEnabled = settingsRepository.shuffleModeEnabledFlow
    val repeatOneTrackMode = settingsRepository.repeatOneTrackFlow

    fun setPlayerDesign(index: Int) {
        viewModelScope.launch { settingsRepository.setPlayerDesign(index) }
    }

    /**
     * Takes no argument: the new value is worked out inside the repository from the stored one.
     */
    fun toggleShuffleMode() {
        viewModelScope.launch { settingsRepository.toggleShuffleMode() }
    }

    fun toggleRepeatMode() {
        viewModelScope.launch { settingsRepository.toggleRepeatMode() }
    }
}
