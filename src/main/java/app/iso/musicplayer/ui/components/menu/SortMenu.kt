/*
 * Shows a dropdown of every SortType constant in declaration order and passes the picked one to
 * onItemClicked. Closing is left to the caller, which must set expanded false from onDismiss.
 */
package app.iso.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SortMenu(
    expanded: Boolean,
    onItemClicked: (SortType) -> Unit,
    onDismiss: () -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // Every item but the first gets a divider above it, so six sort options give five
        // dividers.
        SortType.values().forEachIndexed { index, sort ->
            if (index != 0) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }
            // Both callbacks are required here, and onDismiss is called before onItemClicked, so
            // the menu closes on any selection.
            DropdownMenuItem(onClick = {
                onDismiss()
                onItemClicked(sort)
            }) {
                Text(
                    text = stringResource(id = sort.title),
                    color = if (isSystemInDarkTheme()) Color.White else Color.Black
                )
            }
        }
    }
}
