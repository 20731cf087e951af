/*
 * Creates the app's five view models and hands them to composables through composition locals.
 * InitViewModels must wrap any content that reads one of these locals. Reading a local outside it
 * throws IllegalStateException from that local's default factory.
 */
@file:JvmName("ViewModelProviderKt")

package app.iso.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.viewmodel.compose.viewModel

import app.iso.musicplayer.viewmodel.FavoritesViewModel
import app.iso.musicplayer.viewmodel.PlayerViewModel
import app.iso.musicplayer.viewmodel.PlaylistViewModel
import app.iso.musicplayer.viewmodel.SettingsViewModel
import app.iso.musicplayer.viewmodel.TrackViewModel

/**
 * A static local does not track individual readers, so a new value recomposes the whole provided
 * subtree. The throwing default makes a missing provider fail instead of yielding a value.
 */
internal val LocalTrackViewModel = staticCompositionLocalOf<TrackViewModel> {
    error("No TrackViewModel provided")
}

internal val LocalFavoritesViewModel = staticCompositionLocalOf<FavoritesViewModel> {
    error("No FavoritesViewModel provided")
}

internal val LocalPlaylistViewModel = staticCompositionLocalOf<PlaylistViewModel> {
    error("No PlaylistViewModel provided")
}

internal val LocalPlayerViewModel = staticCompositionLocalOf<PlayerViewModel> {
    error("No PlayerViewModel provided")
}

internal val LocalSettingsViewModel = staticCompositionLocalOf<SettingsViewModel> {
    error("No SettingsViewModel provided")
}

@Composable
fun InitViewModels(
    content: @Composable () -> Unit
) {
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so recompositions
    // and configuration changes reuse these objects.
    val trackViewModel = viewModel<TrackViewModel>()
    val favoritesViewModel = viewModel<FavoritesViewModel>()
    val playlistViewModel = viewModel<PlaylistViewModel>()
    val playerViewModel = viewModel<PlayerViewModel>()
    val settingsViewModel = viewModel<SettingsViewModel>()

    CompositionLocalProvider(
        LocalTrackViewModel provides trackViewModel,
        LocalFavoritesViewModel provides favoritesViewModel,
        LocalPlaylistViewModel provides playlistViewModel,
        LocalPlayerViewModel provides playerViewModel,
        LocalSettingsViewModel provides settingsViewModel
    ) {
        // Runs inside the provider, so every descendant resolves the same five instances.
        content()
    }
}
