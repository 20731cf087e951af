/*
 * Persists three player settings, namely the design index, the shuffle flag and the repeat mode,
 * in one Preferences DataStore file. Each setting has a Flow that reads its key and falls back to
 * a default while the key is absent, so collectors get a value before anything is written. The
 * writers run inside DataStore's edit transaction, so the toggles read and flip the stored value
 * in one atomic step.
 */
package app.iso.musicplayer.repositories

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.iso.musicplayer.ui.components.menu.PlayerDesignType
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate yields one shared DataStore for this file name, which DataStore needs because two
 * instances on one file fail.
 */
val Context.dataStore by preferencesDataStore(name = "settings")

class SettingsRepository(private val context: Context) {
    companion object {
        /**
         * Saved as an ordinal, so reordering PlayerDesignType changes what stored values mean.
         */
        val PLAYER_DESIGN_DEFAULT_VALUE = PlayerDesignType.CLASSIC.ordinal
        const val REPEAT_MODE_DEFAULT_VALUE: Int = Player.REPEAT_MODE_ALL
        const val SHUFFLE_MODE_DEFAULT_VALUE: Boolean = false
    }

    private val playerDesign = intPreferencesKey("playerDesign")
    val playerDesignFlow: Flow<Int> = context.dataStore.data.map { preferences ->
        preferences[playerDesign] ?: PLAYER_DESIGN_DEFAULT_VALUE
    }

    // The index is stored as given, without a range check.
    suspend fun setPlayerDesign(index: Int) {
        context.dataStore.edit { preferences ->
            preferences[playerDesign] = index
        }
    }

    private val shuffleMode = booleanPreferencesKey("shuffleModeKey")
    val shuffleModeEnabledFlow: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[shuffleMode] ?: SHUFFLE_MODE_DEFAULT_VALUE
    }

    suspend fun toggleShuffleMode() {
        context.dataStore.edit { preferences ->
            preferences[shuffleMode] = !(preferences[shuffleMode] ?: SHUFFLE_MODE_DEFAULT_VALUE)
        }
    }

    private val repeatOneTrackMode = intPreferencesKey("repeatOneTrackModeKey")
    val repeatOneTrackFlow: Flow<Int> = context.dataStore.data.map { preferences ->
        preferences[repeatOneTrackMode] ?: REPEAT_MODE_DEFAULT_VALUE
    }

    suspend fun toggleRepeatMode() {
        context.dataStore.edit { preferences ->
            val currentMode = preferences[repeatOneTrackMode] ?: REPEAT_MODE_DEFAULT_VALUE
            // Alternates between the default mode and repeat-one
            preferences[repeatOneTrackMode] = if (currentMode == REPEAT_MODE_DEFAULT_VALUE) {
                Player.REPEAT_MODE_ONE
            } else {
                // Any non-default value, including REPEAT_MODE_OFF, goes back to REPEAT_MODE_ALL.
                REPEAT_MODE_DEFAULT_VALUE
            }
        }
    }
}
