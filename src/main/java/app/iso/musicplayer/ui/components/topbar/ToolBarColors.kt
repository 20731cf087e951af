/*
 * Builds medium top app bar colors from the system dark-theme setting, switching the container,
 * scrolled container and title colors between a dark and a light choice.
 */
package app.iso.musicplayer.ui.components.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.iso.musicplayer.ui.theme.Gray200
import app.iso.musicplayer.ui.theme.Gray900

@Composable
fun toolBarColors(): TopAppBarColors {
    // Colors not passed here keep the library defaults; the dark container color comes from the
    // Material 2 MaterialTheme colors, not a Material 3 scheme.
    return TopAppBarDefaults.mediumTopAppBarColors(
        containerColor = if(isSystemInDarkTheme()) MaterialTheme.colors.surface else Color.White,
        scrolledContainerColor = if(isSystemInDarkTheme()) Gray900 else Gray200,
        titleContentColor = if(isSystemInDarkTheme()) Color.White else Gray900,
    )
}
