/*
 * Gives composables the app's view models by name, each getter reading its own CompositionLocal
 * from the current composition. Because the getters are @Composable, they can be called only from
 * composable code, and each returns the instance that the nearest ancestor provider supplied.
 */
package app.iso.musicplayer.common

import androidx.compose.runtime.Composable
import app.iso.musicplayer.viewmodel.FavoritesViewModel
import app.iso.musicplayer.viewmodel.PlayerViewModel
import app.iso.musicplayer.viewmodel.PlaylistViewModel
import app.iso.musicplayer.viewmodel.SettingsViewModel
import app.iso.musicplayer.viewmodel.TrackViewModel

object ViewModelProvider {
    val track: TrackViewModel
        @Composable
        get() = LocalTrackViewModel.current

    val favorites: FavoritesViewModel
        @Composable
        get() = LocalFavoritesViewModel.current

    val playlist: PlaylistViewModel
        @Composable
        get() = LocalPlaylistViewModel.current

    val player: PlayerViewModel
        @Composable
        get() = LocalPlayerViewModel.current

    val settings: SettingsViewModel
        @Composable
        get() = LocalSettingsViewModel.current
}
