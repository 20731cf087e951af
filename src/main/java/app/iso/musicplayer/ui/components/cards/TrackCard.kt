/*
 * Renders one track as a 66dp-high clickable row with artwork or a playback indicator, title and
 * artist, and an overflow menu. It reads shared state from the favorites, playlist and player view
 * models held by ViewModelProvider. From that state it works out whether the track is a favorite
 * and whether it is the player's current track. Those two flags pick the colors, the icons and the
 * favorites entry the menu offers. Menu choices go back to the view models or the share helper, or
 * set a local flag that opens AddToPlaylistDialog.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.menu.TrackMenu
import app.iso.musicplayer.ui.components.menu.TrackTypeAction
import app.iso.musicplayer.ui.components.player.TrackPlayingAnimation
import app.iso.musicplayer.ui.components.playlist.AddToPlaylistDialog
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Red
import app.iso.musicplayer.util.shareTrack
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

@Composable
fun TrackCard(
    modifier: Modifier = Modifier,
    track: Track,
    playlistName: String? = null,
    isFromFavoritesScreen: Boolean = false,
    isFromPlaylistScreen: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The view models come from a shared provider rather than parameters, so every card reads and
    // changes the same favorites, playlist and player state.
    val favoritesViewModel = ViewModelProvider.favorites
    val playlistViewModel = ViewModelProvider.playlist
    val playerViewModel = ViewModelProvider.player

    // These are read directly, not observed like favorites, so the card only reflects player
    // changes when something else recomposes it.
    val currentTrack = playerViewModel.track
    val isPlaying = playerViewModel.isPlaying

    val context = LocalContext.current

    // Observing the LiveData recomposes the card whenever favorites change; the empty list covers
    // the time before a first value arrives.
    val favorites = favoritesViewModel.favorites.observeAsState(listOf())
    val favoritesIds = favorites.value.map { it.id }
    val isFavorite = favoritesIds.contains(track.id)
    // A null currentTrack makes the safe call yield null, which matches only a null track.id.
    val isCurrentTrack = currentTrack?.id == track.id

    // Both favorites actions later call the same toggleFavorite, so this choice only decides which
    // label the menu shows: with favorite ids [3, 7] and track id 7, the menu offers
    // DELETE_FROM_FAVORITES.
    val trackMenuAction =
        if (isFavorite) TrackTypeAction.DELETE_FROM_FAVORITES else TrackTypeAction.ADD_TO_FAVORITES
    val titleColor =
        if (isCurrentTrack) Red else if (isSystemInDarkTheme()) Color.White else Gray900
    val artistColor = if (isCurrentTrack) Red.copy(0.6f) else Color.Gray
    // At most one of these is true, and both are false for any track that is not current.
    val displayPlayIcon = isCurrentTrack && isPlaying
    val displayPauseIcon = isCurrentTrack && !isPlaying

    // Menu and dialog visibility are remembered per card, so opening one card's menu leaves the
    // others closed.
    val isTrackMenuVisible = remember { mutableStateOf(false) }
    val isAddTrackToPlaylistDialogVisible = remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Spacer(Modifier.width(16.dp))

        Box(modifier = Modifier.size(54.dp)) {

            // The current track shows no artwork, only the animation or the play glyph below in
            // the same 54dp box.
            if (!isCurrentTrack) {

                val painter = rememberImagePainter(
                    request = ImageRequest.Builder(context)
                        .data(track.albumCover)
                        .crossfade(true)
                        .placeholder(R.drawable.logo_small)
                        .error(R.drawable.logo_small)
                        .build(),
                    imageLoader = LocalImageLoader.current
                )

                Image(
                    painter = painter,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .align(Alignment.Center),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

            if (displayPlayIcon) {
                TrackPlayingAnimation()
            }

            // When the current track is paused, a red play arrow replaces the animation.
            if (displayPauseIcon) {
                Image(
                    modifier = Modifier
                        .size(42.dp)
                        .align(Alignment.Center),
                    imageVector = Icons.Rounded.PlayArrow,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Red)
                )
            }

            // The heart badge is hidden on the favorites screen, where every row is a favorite,
            // and on the current track, whose box holds the playback indicator instead.
            if (isFavorite && !isFromFavoritesScreen && !isCurrentTrack) {
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.BottomEnd),
                    imageVector = Icons.Rounded.Favorite,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Red)
                )
            }
        }

        // The weight lets the text column take all width left after the 54dp box, the menu icon
        // and the two 16dp spacers, and long names are cut with an ellipsis.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = track.name,
                fontSize = 16.sp,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = track.artist,
                fontSize = 12.sp,
                color = artistColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            // Tapping the icon flips the flag, so a second tap closes a menu that is already open.
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { isTrackMenuVisible.value = !isTrackMenuVisible.value },
                imageVector = Icons.Outlined.MoreVert,
                contentDescription = null,
                tint = if (isSystemInDarkTheme()) Color.White else Gray900,
            )


            // Whatever the action, the flag is cleared after the when block, so the menu closes
            // after every choice.
            TrackMenu(
                showTrackMenu = isTrackMenuVisible.value,
                isFromPlaylistScreen = isFromPlaylistScreen,
                favMenuItem = trackMenuAction,
                onClick = { action ->
                    when (action) {
                        // Only the dialog flag is set here; the dialog itself is composed at the
                        // end of the row.
                        TrackTypeAction.ADD_TO_PLAYLIST -> {
                            isAddTrackToPlaylistDialogVisible.value = true
                        }

                        TrackTypeAction.ADD_TO_FAVORITES -> favoritesViewModel.toggleFavorite(track)
                        TrackTypeAction.DELETE_FROM_FAVORITES -> favoritesViewModel.toggleFavorite(track)
                        // With no playlistName, for example outside a playlist screen, let skips
                        // the call and this action does nothing.
                        TrackTypeAction.DELETE_FROM_PLAYLIST -> playlistName?.let {
                            playlistViewModel.deleteTrack(
                                it,
                                track.id
                            )
                        }

                        // Shares the track's uri through the context extension.
                        TrackTypeAction.SHARE -> context.shareTrack(track.uri)
                        else -> {}
                    }
                    isTrackMenuVisible.value = false
                },
                onDismiss = { isTrackMenuVisible.value = false },
            )
        }

        // The dialog stays composed until its onDismiss clears the flag.
        if (isAddTrackToPlaylistDialogVisible.value) {

            AddToPlaylistDialog(
                track = track,
                playlistViewModel = playlistViewModel,
                onDismiss = { isAddTrackToPlaylistDialogVisible.value = false },
            )
        }

        // Mirrors the leading spacer so the row has 16dp padding on both sides.
        Spacer(Modifier.width(16.dp))
    }
}
