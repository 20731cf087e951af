/*
 * Holds reusable composable lambdas for the create-playlist dialog: the name field label and the
 * cancel and create button labels, each read from string resources.
 */
package app.iso.musicplayer.ui.components.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.iso.musicplayer.R

/**
 * Unlike the two button contents below, this lambda has no RowScope receiver.
 */
val createPlaylistNameLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.name)
    )
}

val createPlaylistCancelButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel)
    )
}

val createPlaylistCreateButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.create)
    )
}
