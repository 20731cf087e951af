package app.iso.musicplayer.ui.components

// Represents each different element of the marquee that need to be laid out.
internal enum class MarqueeLayers {
    // Main (first) text.
    MainText,
    // Secondary (second) text.
    SecondaryText,
    // Edges gradient.
    EdgesGradient
}
