/*
 * Draws the rows of a navigation drawer: DrawerNavigationItem renders a Screen whose look depends
 * on whether it is selected, while DrawerItem renders a fixed action row. Both hand their content
 * to DrawerButton, which lays out an icon and a text label in one color.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.ui.theme.Red

@Composable
fun DrawerNavigationItem(screen: Screen, selected: Boolean, onItemClick: (Screen) -> Unit) {
    // The unselected color follows the system theme, not the app theme.
    val color = if (isSystemInDarkTheme()) Color.White else Color.Black
    val colorSelected = if (selected) Red else color
    // A selected row gets a red tint at 15% alpha behind it.
    val background = if (selected) Red.copy(0.15f) else Color.Transparent
    val icon = if (selected) screen.iconSelected else screen.icon
    // The 8dp end padding comes before clip, so the right edge of the pill sits 8dp inside the
    // drawer. Background follows clip, so it takes the rounded shape. Clickable comes after the
    // inner padding, so the click area excludes that 8dp ring.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(46.dp)
        .padding(end = 8.dp)
        .clip(RoundedCornerShape(0, 50, 50, 0))
        .background(background)
        .padding(8.dp)
        .clickable {
            onItemClick(screen)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        DrawerButton(screen.title, icon, colorSelected)
        }
}

@Composable
fun DrawerItem(
    @StringRes resId: Int, icon: ImageVector, action: () -> Unit) {
    // This row sets no background and no end padding. Clip here only bounds what is drawn after
    // it, such as the click ripple.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(46.dp)
        .clip(RoundedCornerShape(0, 50, 50, 0))
        .padding(8.dp)
        .clickable(
            onClick = action
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        DrawerButton(resId, icon)
    }
}

@Composable
private fun DrawerButton(
    @StringRes title: Int, icon: ImageVector,
    color: Color = if (isSystemInDarkTheme()) Color.White else Color.Black,
) {
    Spacer(Modifier.width(8.dp))
    // The null content description treats the icon as decorative, since the text beside it names
    // the row.
    Icon(icon, null, tint = color)
    Spacer(Modifier.width(16.dp))
    Text(text = stringResource(title), color = color)
}
