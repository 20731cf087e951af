/*
 * Holds two composable lambdas as properties of a single object, so callers reuse the same
 * instances instead of building new ones. The first just calls PermissionsScreen; the second draws
 * a centered text message.
 */
package app.iso.musicplayer.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.iso.musicplayer.R

object ComposableSingletonsPermissionsScreenKt {

    internal val permissionsScreen: @Composable () -> Unit = {
        PermissionsScreen()
    }

    internal val permissionsNotGrantedScreen: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            // Joins the app name and the not-granted string with a space. The text is white in
            // dark theme and black otherwise, 18sp, centered, with 26dp padding inside a full-size
            // Box.
            Text(
                text = stringResource(R.string.app_name) + " " + stringResource(R.string.permissions_not_granted),
                color = if (isSystemInDarkTheme()) Color.White else Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.Center).padding(26.dp)
            )
        }
    }
}
