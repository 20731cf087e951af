/*
 * Builds the drawer's storage section: a heading, then a line comparing the audio tracks' byte
 * total from the shared track view model with total storage, then a gradient bar showing that same
 * ratio, then a line of overall used and available space. Each byte count is turned into readable
 * text by the context-aware formatter.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.util.availableSize
import app.iso.musicplayer.util.formatFileSize
import app.iso.musicplayer.util.totalMemorySize
import app.iso.musicplayer.util.usedSize
import app.iso.musicplayer.viewmodel.TrackViewModel

@Composable
fun DrawerStorage() {

    val trackViewModel: TrackViewModel = ViewModelProvider.track
    val context = LocalContext.current

    // Audio byte total as held by the view model, reused for both the text line and the bar.
    val sizeUsedAudio = trackViewModel.tracksMemorySize

    DrawerText(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(R.string.storage)
    )
    SpacerDivider(onlySpacer = true)
    DrawerText(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = "${formatFileSize(sizeUsedAudio, context)} ${stringResource(R.string.of)} ${
            formatFileSize(
                totalMemorySize, context
            )
        } ${stringResource(R.string.used_w_audio)}",
        fontSize = 12.sp
    )
    SpacerDivider(onlySpacer = true, height = 8.dp)
    // Both byte counts become floats so StorageBar can divide them into a fill fraction.
    StorageBar(sizeUsedAudio.toFloat(), totalMemorySize.toFloat())
    SpacerDivider(onlySpacer = true, height = 8.dp)
    // Device-wide figures, unlike the audio-only line above.
    DrawerText(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = "${formatFileSize(usedSize, context)} ${stringResource(R.string.used)} • ${
            formatFileSize(
                availableSize, context
            )
        } ${stringResource(R.string.available)}",
        fontSize = 12.sp
    )

}
