package app.iso.musicplayer.ui.components

import androidx.compose.runtime.Composable

// Controls buttons with all their default arguments, kept as a composable lambda.
val tracksControlsButtonsContent: @Composable () -> Unit = {
    TracksControlsButtons()
}
