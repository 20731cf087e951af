/*
 * Places the small logo, clipped to a 48 dp square with 12 dp rounded corners, beside the app name
 * in a padded, vertically centred row. The name is drawn by DrawerText at 20 sp, 16 dp after the
 * logo.
 */
package app.iso.musicplayer.ui.components.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R

/**
 * The top of the drawer: the app's logo and name.
 */
@Composable
fun DrawerHeader() {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // No content description: the app name beside it says the same, so screen readers skip the
        // logo.
        Image(
            painterResource(R.drawable.logo_small),
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp))
        )
        DrawerText(modifier = Modifier.padding(start = 16.dp), title = stringResource(R.string.app_name), fontSize = 20.sp)
    }
}
