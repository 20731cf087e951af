/*
 * Exposes the favorite tracks as LiveData taken once from FavoritesRepository, and flips a single
 * track's favorite status. Each flip is a check followed by an insert or a delete, run as one
 * coroutine in viewModelScope, so it is cancelled if the ViewModel is cleared.
 */
package app.iso.musicplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.repositories.FavoritesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) : ViewModel() {
    val favorites: LiveData<List<Track>> = favoritesRepository.getFavorites()

    /**
     * Removes the track from the favorites when it is one, else adds it.
     */
    fun toggleFavorite(track: Track) {
        viewModelScope.launch {
            // Membership is looked up by id only, so a Track whose other fields differ from the
            // stored row still counts as the same favorite and is deleted.
            if (favoritesRepository.isFavorite(track.id)) favoritesRepository.delete(track)
            else favoritesRepository.insert(track)
        }
    }
}
