/*
 * Holds fixed composable lambdas that show the localized cancel and create-playlist button labels
 * for the add-to-playlist dialog.
 */
package app.iso.musicplayer.ui.components.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.iso.musicplayer.R

/**
 * The RowScope receiver lets this lambda go straight into a button's content slot.
 */
val addToPlaylistCancelButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel)
    )
}

val addToPlaylistCreatePlaylistButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.create_playlist)
    )
}
