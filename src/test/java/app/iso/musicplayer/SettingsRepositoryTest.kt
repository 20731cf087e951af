/*
 * Checks, under Robolectric, how SettingsRepository keeps the repeat, shuffle and player-design
 * settings in the app's DataStore. Each test reads a setting's flow once with first(), changes the
 * setting through the repository, then reads the flow again to see the stored result.
 */
package app.iso.musicplayer

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.iso.musicplayer.repositories.SettingsRepository
import app.iso.musicplayer.repositories.dataStore
import app.iso.musicplayer.ui.components.menu.PlayerDesignType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = SettingsRepository(context)

    @Before
    fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test
    fun repeatMode_alternatesWithRepeatOne_andResetsAnyOtherValueToTheDefault() = runBlocking {
        assertEquals(2, settings.repeatOneTrackFlow.first())
        settings.toggleRepeatMode()
        assertEquals(1, settings.repeatOneTrackFlow.first())
        settings.toggleRepeatMode()
        assertEquals(2, settings.repeatOneTrackFlow.first())
        // Writes 0 straight into the store under the key name, without the repository, to show
        // that a toggle from any value but 1 gives 2.
        context.dataStore.edit { it[intPreferencesKey("repeatOneTrackModeKey")] = 0 }
        settings.toggleRepeatMode()
        assertEquals(2, settings.repeatOneTrackFlow.first())
    }

    @Test
    fun shuffleMode_startsOff_andFlips() = runBlocking {
        assertEquals(false, settings.shuffleModeEnabledFlow.first())
        settings.toggleShuffleMode()
        assertEquals(true, settings.shuffleModeEnabledFlow.first())
        settings.toggleShuffleMode()
        assertEquals(false, settings.shuffleModeEnabledFlow.first())
    }

    @Test
    fun playerDesign_startsClassic_andKeepsTheChosenOne() = runBlocking {
        assertEquals(PlayerDesignType.CLASSIC.ordinal, settings.playerDesignFlow.first())
        settings.setPlayerDesign(PlayerDesignType.WAVE_TWO.ordinal)
        // A fresh repository reads the choice back, so the value is kept in the DataStore and not
        // in the first instance.
        assertEquals(PlayerDesignType.WAVE_TWO.ordinal, SettingsRepository(context).playerDesignFlow.first())
    }
}
