/*
 * Shares one NavHostController with a composable subtree through a static composition local.
 * InitNavController creates and provides the controller, and Navigator.navController reads it. A
 * read outside that subtree fails with the error below.
 */
package app.iso.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

object Navigator {
    val navController: NavHostController
        @Composable
        get() = LocalNavHostController.current
}

val LocalNavHostController = staticCompositionLocalOf<NavHostController> {
    error("No NavHostController provided")
}

@Composable
fun InitNavController(content: @Composable () -> Unit) {
    // Remembered, so the provided value stays the same across recompositions.
    val navController = rememberNavController()
    CompositionLocalProvider(LocalNavHostController provides navController) {
        content()
    }
}
