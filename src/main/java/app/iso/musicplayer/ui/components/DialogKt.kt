/*
 * Wraps caller content in a dialog window drawn on a full-width surface with 16 dp rounded
 * corners; dismissal is left to the caller's callback.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
Dialog(onDismissRequest = onDismissRequest) {
        // Content color is derived from the surface color, so text inside content defaults to a
        // color readable on that background.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colors.surface,
            contentColor = contentColorFor(backgroundColor = MaterialTheme.colors.surface)
        ) {
            content()
        }
    }
}
