/*
 * Defines the player designs on offer. Settings keep each one by ordinal, and title gives its
 * label.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.annotation.StringRes
import app.iso.musicplayer.R

enum class PlayerDesignType(@StringRes val title: Int) {
    CLASSIC(title = R.string.classic),
    WAVE(title = R.string.wave),
    WAVE_TWO(title = R.string.wave_two),
    VINYL(title = R.string.vinyl),
}
