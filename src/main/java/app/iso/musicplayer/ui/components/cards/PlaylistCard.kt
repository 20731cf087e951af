/*
 * Renders a playlist as a fixed-height tile: a rounded card filled with the cover of the
 * playlist's last track, then its name and track count, and an overflow icon that opens a menu.
 * Data from the PlaylistWithTracks argument feeds both the displayed text and the menu actions.
 * Those actions go to the shared player and playlist view models. A tap anywhere on the tile calls
 * onClick. The icon toggles a local expanded flag that the menu reads, and every menu action or
 * dismissal sets it back to false.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.playlist.PlaylistWithTracks
import app.iso.musicplayer.ui.components.menu.PlaylistMenu
import app.iso.musicplayer.ui.components.menu.PlaylistTypeAction
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.util.message
import app.iso.musicplayer.util.toTracks
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

/**
 * Every value below is derived again from playlist on each recomposition; only the menu's expanded
 * flag is remembered.
 */
@Composable
fun PlaylistCard(playlist: PlaylistWithTracks, onClick: () -> Unit) {
    val playlistViewModel = ViewModelProvider.playlist
    val playerViewModel = ViewModelProvider.player

    val context = LocalContext.current
    val tracksInPlaylists = playlist.tracks
    // The converted list is used only for playback, while the raw tracksInPlaylists entries are
    // what the delete calls receive.
    val tracks = tracksInPlaylists.toTracks()

    val playlistName = playlist.playlist.playlistName
    // The singular form is used only when the size is exactly one: a size of 1 gives "1 track" and
    // 3 gives "3 tracks". A size of zero is replaced below by the empty-playlist string.
    val trackCount = tracksInPlaylists.size.toString() +
            if (tracksInPlaylists.size == 1) " track" else " tracks"

    // This is resolved during composition because stringResource is composable and can't be called
    // inside menuClick. The same text serves as the count label and as the message shown when
    // playing an empty playlist.
    val emptyStringTxt = stringResource(R.string.empty_playlist)
    val trackCountText = if (tracksInPlaylists.isEmpty()) emptyStringTxt else trackCount

    // The cover is taken from the last entry in the list, and an empty playlist gets an empty
    // string instead.
    val lastTrackCover = if (tracksInPlaylists.isEmpty()) {
        ""
    } else {
        tracksInPlaylists.lastOrNull()?.albumCover
    }

    // The height is fixed at 256dp. Because the Card has weight 1f, the image gets whatever height
    // remains after the spacer and the text row.
    Column(
        modifier = Modifier
            .height(256.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Card(
            Modifier.weight(1f),
            shape = RoundedCornerShape(16.dp),
        ) {
            // The request is rebuilt on every recomposition. logo_small is shown while loading and
            // again if the load fails.
            val albumCoverRequest = ImageRequest.Builder(
                LocalContext.current
            ).data(data = lastTrackCover)
                .apply {
                    crossfade(true)
                    placeholder(R.drawable.logo_small)
                    error(R.drawable.logo_small)
                }.build()

            val albumCoverPainter = rememberImagePainter(
                request = albumCoverRequest,
                imageLoader = LocalImageLoader.current,
            )

            // Crop fills the card's bounds and trims the edges of covers with a different aspect
            // ratio. A null contentDescription marks the image as decorative.
            Image(
                painter = albumCoverPainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text all width not used by the menu icon, so long names are
            // ellipsized before they reach it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = playlistName,
                    color = if (isSystemInDarkTheme()) Color.White else Gray900,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false
                )

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = trackCountText,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false
                )
            }

            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This menu state belongs to this card alone, and remember keeps it across
                // recompositions.
                var expanded by remember { mutableStateOf(false) }

                // Every branch falls through to closing the menu, so an action that isn't handled
                // just closes it.
                val menuClick = fun(action: PlaylistTypeAction) {
                    when (action) {
                        PlaylistTypeAction.PLAY -> {
                            // Playback starts at the first track and uses the whole playlist as
                            // the queue. An empty playlist shows the empty-playlist text instead.
                            if (tracks.isNotEmpty()) {
                                playerViewModel.playTrack(
                                    track = tracks[0],
                                    tracks = tracks
                                )
                            } else {
                                context.message(emptyStringTxt)
                            }
                        }
                        PlaylistTypeAction.DELETE_TRACKS -> {
                            playlistViewModel.deleteTracks(
                                playlistName = playlistName,
                                tracks = tracksInPlaylists
                            )
                        }
                        // The playlist's tracks are removed by name first, and only then is the
                        // playlist record itself deleted.
                        PlaylistTypeAction.DELETE_PLAYLIST -> {
                            playlistViewModel.deleteTracks(
                                playlistName = playlistName,
                                tracks = tracksInPlaylists
                            )
                            playlistViewModel.deletePlaylist(
                                playlist = playlist.playlist
                            )
                        }
                        else -> { }
                    }

                    expanded = false
                }

                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { expanded = !expanded },
                    imageVector = Icons.Outlined.MoreVert,
                    contentDescription = null,
                    tint = if (isSystemInDarkTheme()) Color.White else Gray900
                )

                // The menu's visibility depends only on expanded; dismissing it without choosing
                // an action just resets the flag.
                PlaylistMenu(
                    expanded = expanded,
                    onClick = menuClick,
                    onDismiss = { expanded = false }
                )
            }
        }
    }
}
