/*
 * Draws one queue row for a lazy list position by looking the track up in items, and asks the
 * player view model to play that position when the card is clicked.
 */
package app.iso.musicplayer.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.cards.TrackCard
import app.iso.musicplayer.viewmodel.PlayerViewModel

/** Строит одну карточку очереди. */
internal class QueueTrackItem(
    private val items: List<Track>,
    private val playerViewModel: PlayerViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val track = items[index]
        TrackCard(track = track) {
            // Passes the list position rather than the track itself, so the view model decides
            // which queued track it is.
            playerViewModel.playTrackQueue(index)
        }
    }
}
