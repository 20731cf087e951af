/*
 * Draws a full-width row with three buttons: two equally weighted labelled buttons that pass taps
 * to the caller's play and shuffle callbacks, and an icon-only sort button that opens a dropdown.
 * Whether the menu is open is held in remembered local state inside the sort column. Choosing an
 * item sends its SortType to sortBy and closes the menu, while dismissing only closes it. All
 * three buttons share one private helper that draws a rounded, theme-coloured button with a red
 * icon and an optional label.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.ui.components.menu.SortMenu
import app.iso.musicplayer.ui.components.menu.SortType
import app.iso.musicplayer.ui.theme.MusicPlayerTheme
import app.iso.musicplayer.ui.theme.Gray200
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Red

/**
 * The preview relies on the default no-op callbacks, so taps in it have no effect.
 */
@Preview
@Composable
fun TracksControlsButtonsPreview() {
    MusicPlayerTheme {
        TracksControlsButtons()
    }
}

@Composable
fun TracksControlsButtons(
    playClicked: () -> Unit ={},
    shuffleClicked: () -> Unit ={},
    sortBy: (SortType) -> Unit ={},
) {
    // The component applies MusicPlayerTheme itself, so the preview ends up with the theme nested
    // twice.
    MusicPlayerTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both labelled buttons have weight 1f, so they split the space left after padding,
            // spacers and the unweighted sort column equally; for a 360dp row with sort column
            // width w, each gets (360 - 32 - 32 - w) / 2 dp.
            ControlButton(
                modifier = Modifier.weight(1f),
                title = stringResource(id = R.string.play),
                icon = Icons.Rounded.PlayArrow,
                onClick = playClicked
            )
            Spacer(modifier = Modifier.size(16.dp))
            ControlButton(
                modifier = Modifier.weight(1f),
                title = stringResource(id = R.string.shuffle),
                icon = Icons.Rounded.Shuffle,
                onClick = shuffleClicked,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The flag is remembered, so it survives recomposition, but it starts out false
                // again whenever this column re-enters composition.
                var expanded by remember { mutableStateOf(false) }
                // Toggling rather than setting true means a second tap on the sort button closes
                // an open menu.
                ControlButton(
                    icon = Icons.Rounded.Sort,
                    onClick = {
                        expanded = !expanded
                    },
                )
                SortMenu(
                    expanded = expanded,
                    onItemClicked = { sortBy(it); expanded = false },
                    onDismiss = { expanded = false }
                )
            }
        }
    }
}

/**
 * A null title gives an icon-only button, which the sort control uses.
 */
@Composable
private fun ControlButton(
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // The button fill is Gray900 in dark theme and Gray200 otherwise; the icon and label are
    // always drawn in red.
    val background = if (isSystemInDarkTheme()) Gray900  else Gray200
    val tint = Red

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(25),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        )
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = tint
        )
        if (title != null) {
            // The spacer and label are added only together, so icon-only buttons keep the icon
            // centred without trailing gap.
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            Text(
                text = title,
                color = tint,
                fontSize = 12.sp,
            )
        }
    }
}
