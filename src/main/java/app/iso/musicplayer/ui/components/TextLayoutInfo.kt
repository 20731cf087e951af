package app.iso.musicplayer.ui.components

// Measured widths of the marquee text and of its container.
internal data class TextLayoutInfo(val textWidth: Int, val containerWidth: Int)
