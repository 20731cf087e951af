/*
 * Fixed opaque ARGB colors that the app's Material palettes take their accents and surfaces from.
 */
package app.iso.musicplayer.ui.theme

import androidx.compose.ui.graphics.Color

val Gray200 = Color(0xFFEEEEEE)
val Gray80 = Color(0xFF8A8A8A)
val Gray900 = Color(0xFF212121)
val GrayNavItem = Color(0xFFB0B0B0)
val Purple = Color(0xFF7B1FA2)
val Red = Color(0xFFE53935)
