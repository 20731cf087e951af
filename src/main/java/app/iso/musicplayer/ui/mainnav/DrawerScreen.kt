/*
 * Lays out the navigation drawer's content as a vertical column. An upper column takes the spare
 * height and stacks a header, a navigation section driven by the passed homeScreenState, share and
 * rate entries that call extension functions on the context, and a storage section, with dividers
 * between; a version label sits beneath it.
 */
package app.iso.musicplayer.ui.mainnav

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.iso.musicplayer.R
import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.ui.components.drawer.DrawerHeader
import app.iso.musicplayer.ui.components.drawer.DrawerItem
import app.iso.musicplayer.ui.components.drawer.DrawerNavigation
import app.iso.musicplayer.ui.components.drawer.DrawerStorage
import app.iso.musicplayer.ui.components.drawer.DrawerText
import app.iso.musicplayer.ui.components.drawer.SpacerDivider
import app.iso.musicplayer.util.rateApp
import app.iso.musicplayer.util.shareApp

@Composable
fun DrawersScreen(homeScreenState: HomeScreenState) {
    Column {
        // Weight 1f lets this column fill the height left after the version text, which keeps that
        // text at the bottom of the drawer.
        Column(modifier = Modifier.weight(weight = 1f)) {
            // Shared padding used only by the two section titles.
            val modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            DrawerHeader()
            SpacerDivider()
            DrawerText(modifier = modifier, title = stringResource(R.string.navigation))
            DrawerNavigation(homeScreenState = homeScreenState)
            SpacerDivider()
            DrawerText(modifier = modifier, title = stringResource(R.string.options))
            // The context is read here during composition, since the click lambdas below run
            // later, outside composition, where LocalContext.current cannot be read.
            val context = LocalContext.current
            DrawerItem(
                resId = R.string.share,
                icon = Icons.Outlined.Share,
                action = { context.shareApp() }
            )
            DrawerItem(
                resId = R.string.rate,
                icon = Icons.Outlined.StarOutline,
                action = { context.rateApp() }
            )
            SpacerDivider()
            DrawerStorage()
        }
        // The label is the version string followed by " 1.0"; its colour is white when the system
        // is in dark theme and black otherwise.
        Text(
            text = stringResource(R.string.version).plus(" 1.0"),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black,
            fontSize = 12.sp,
        )
    }
}
