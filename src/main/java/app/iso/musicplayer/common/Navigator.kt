package app.iso.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

object Navigator {
    /**
     * Must run during composition, because it reads LocalNavHostController.current.
     */
    @Composable
    fun getNavController(): NavHostController = LocalNavHostController.current
}
