/*
 * Checks the duration text made from milliseconds, and the storage sizes worked out from the data
 * directory's StatFs figures.
 */
package app.iso.musicplayer

import android.os.Environment
import app.iso.musicplayer.util.availableSize
import app.iso.musicplayer.util.getDuration
import app.iso.musicplayer.util.totalMemorySize
import app.iso.musicplayer.util.usedSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun duration_isMinutesAndSeconds_hoursFromAnHour_whateverTheTimeZone() {
        val zone = TimeZone.getDefault()
        try {
            // This zone's offset is a half hour, so a formatter that applied the local zone would
            // shift every result below.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
            assertEquals("00:00", 0L.getDuration())
            assertEquals("01:05", 65_000L.getDuration())
            // 3,900,000 ms is 65 minutes: one hour, five minutes, no seconds, with the hour not
            // padded.
            assertEquals("1:05:00", 3_900_000L.getDuration())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun storage_usedIsTotalLessAvailable_reservedBlocksCountAsUsed() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250)
        val block = 4096L
        assertEquals(1000 * block, totalMemorySize)
        assertEquals(250 * block, availableSize)
        // 1000 − 250 = 750 blocks, so the 50 free but unavailable blocks count as used.
        assertEquals(750 * block, usedSize)
    }
}
