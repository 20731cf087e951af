/*
 * Draws the full-screen player: a top bar with a back arrow, a centre area, and a block of bottom
 * controls for queue, favourites, design menu, seeking and playback. The centre area shows either
 * the artwork design chosen in settings with title and artist, or the upcoming queue. Each
 * composable reads the shared player, settings and favourites view models from ViewModelProvider
 * rather than taking them as parameters, and sends user actions straight back to them.
 * PlayerFullScreen holds the one piece of local state shared between sections, whether the queue
 * is shown, and passes it down with a toggle. BottomControls collects the shuffle and repeat
 * settings and pushes them into the player each time it recomposes.
 */
package app.iso.musicplayer.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Brush
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PlaylistPlay
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material.icons.rounded.RepeatOne
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.ShuffleOn
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.repositories.SettingsRepository
import app.iso.musicplayer.ui.components.MarqueeText
import app.iso.musicplayer.ui.components.TrackItem
import app.iso.musicplayer.ui.components.button.IconBtn
import app.iso.musicplayer.ui.components.menu.PlayerDesignMenu
import app.iso.musicplayer.ui.components.menu.PlayerDesignType
import app.iso.musicplayer.ui.components.player.design.ClassicDesign
import app.iso.musicplayer.ui.components.player.design.VinylDesign
import app.iso.musicplayer.ui.components.player.design.WaveDesign
import app.iso.musicplayer.ui.components.player.design.WaveTwoDesign
import app.iso.musicplayer.ui.theme.Gray200
import app.iso.musicplayer.ui.theme.Gray80
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Red
import app.iso.musicplayer.util.getDuration
import app.iso.musicplayer.viewmodel.PlayerViewModel
import com.google.android.exoplayer2.Player

/**
 * Root of the screen, stacking TopBar, CenterScreen and BottomControls in one column. CenterScreen
 * takes all height the other two leave, so the controls stay pinned to the bottom.
 */
@Composable
fun PlayerFullScreen() {

    val navController = Navigator.navController
    val player = ViewModelProvider.player

    val track = player.track
    // The queue flag is kept with remember, so it survives recomposition but starts again as false
    // each time the screen enters composition.
    var isQueueVisible by remember { mutableStateOf(false) }

    // navigateUp runs once each time track turns null; the body below still composes and must
    // handle a null track.
    if (track==null) LaunchedEffect(Unit) { navController.navigateUp() }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TopBar()

        // CenterScreen is a ColumnScope extension so it can apply weight(1f); it only compiles
        // inside a Column like this one.
        CenterScreen(isQueueVisible)

        // The toggle lambda is the only way BottomControls can change isQueueVisible, which keeps
        // the flag owned here.
        BottomControls(
            isQueueVisible = isQueueVisible,
            toggleQueueVisibility = { isQueueVisible = !isQueueVisible }
        )
    }
}

/**
 * Shows either the queue list or the artwork, title and artist, depending on isQueueVisible. Both
 * branches take weight(1f) in the parent column.
 */
@Composable
private fun ColumnScope.CenterScreen(
    isQueueVisible: Boolean
) {

    val settingsViewModel = ViewModelProvider.settings
    val player = ViewModelProvider.player
    val track = player.track
    // The stored design is an Int compared against PlayerDesignType ordinals, and it holds the
    // repository default until the settings flow first emits.
    val designIndex by settingsViewModel.playerDesign.collectAsState(
        initial = SettingsRepository.PLAYER_DESIGN_DEFAULT_VALUE)

    if (isQueueVisible)
        QueueScreen(player)
    else Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {

        // The when has no else branch, so an index matching no ordinal draws no artwork, only
        // title and artist. Because ordinals follow declaration order, reordering PlayerDesignType
        // changes which design a saved index selects.
        when(designIndex) {
            PlayerDesignType.CLASSIC.ordinal -> ClassicDesign(track = track)
            PlayerDesignType.WAVE.ordinal -> WaveDesign(track = track,
                isPlaying = player.isPlaying)
            PlayerDesignType.WAVE_TWO.ordinal -> WaveTwoDesign(track = track,
                isPlaying = player.isPlaying)
            PlayerDesignType.VINYL.ordinal -> VinylDesign(track = track,
                isPlaying = player.isPlaying)
        }

        // Title
        MarqueeText(
            text = track?.name ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            textColor = iconTint(),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )

        // The artist falls back to an empty string when there is no track and is cut to one
        // ellipsised line.
        Text(
            text = track?.artist ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            color = iconTint(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * Lists the player's queue under a header, and tapping an entry calls model.play with that track.
 * The element at index 0 of queueTracksState is never drawn, so a queue of [A, B, C] shows the
 * header followed by B and C only.
 */
@Composable
private fun ColumnScope.QueueScreen(
    model : PlayerViewModel
) {

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            item {
                Text(
                    text = stringResource(R.string.txt_next_queue),
                    modifier = Modifier.padding(8.dp),
                    color = Gray80,
                    fontSize = 18.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Items are laid out by position with no keys, so each change to queueTracksState
            // recomposes rows by index.
            itemsIndexed(model.queueTracksState) { index, track ->
                if (index != 0)
                    TrackItem(
                        track = track,
                        onTrackClick = {
                            model.play(track)
                        })
            }
        }
}

/**
 * A fixed 56dp bar whose background switches grey shade with the system dark theme; its only
 * action is navigating up, the same call PlayerFullScreen makes when the track turns null.
 */
@Composable
private fun TopBar() {

    val navController = Navigator.navController
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(if (isSystemInDarkTheme()) Gray900 else Gray200),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconBtn(icon = Icons.Rounded.KeyboardArrowDown) {
            navController.navigateUp()
        }

    }
}

/**
 * Builds the action row, seek bar, time labels and playback row. It also passes the collected
 * shuffle and repeat settings on to the player.
 */
@Composable
private fun BottomControls(
    isQueueVisible: Boolean = false,
    toggleQueueVisibility: () -> Unit
) {
    val settings = ViewModelProvider.settings
    val favorites = ViewModelProvider.favorites
    val player = ViewModelProvider.player

    val icon = if (player.isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow
    val selectedTrack = player.track
    // The favourites LiveData starts as an empty list, so the heart shows outlined until the first
    // value arrives. The id list is rebuilt on every recomposition.
    val favoriteIds = favorites.favorites.observeAsState(initial = emptyList()).value.map { track -> track.id }
    // With no selected track, isFavorite is false, so the heart is outlined and uses the neutral
    // tint.
    val isFavorite = selectedTrack!=null && favoriteIds.contains(selectedTrack.id)
    val favoriteIcon = if (isFavorite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder
    val tint = if (isFavorite) Red else iconTint()

    // The default repeat mode is used until the settings flow emits; only REPEAT_MODE_ONE is
    // treated as repeat-one below, so the default shows the plain repeat icon in grey.
    val repeatMode by settings.repeatOneTrackMode.collectAsState(
        initial = SettingsRepository.REPEAT_MODE_DEFAULT_VALUE
    )
    val isShuffleModeEnabled by settings.shuffleModeEnabled.collectAsState(
        initial = SettingsRepository.SHUFFLE_MODE_DEFAULT_VALUE
    )

    // These calls sit in the composition body, so they run on every recomposition of
    // BottomControls, not only when a setting changes. That includes the first pass, where the
    // repository defaults are used.
    player.shuffle(isShuffleModeEnabled)
    player.repeatMode(repeatMode)

    // REPEAT_MODE_ONE repeats the current track
    val repeatIconColor = if (repeatMode == Player.REPEAT_MODE_ONE) Red else iconTint()
    val shuffleIconColor = if (isShuffleModeEnabled) Red else iconTint()

    val repeatIcon = if (repeatMode == Player.REPEAT_MODE_ONE) Icons.Rounded.RepeatOne else Icons.Rounded.Repeat
    val shuffleIcon = if (isShuffleModeEnabled) Icons.Rounded.ShuffleOn else Icons.Rounded.Shuffle

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Queue / Favorite / Design menu
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // Red marks an active state throughout this row; the queue icon turns red while the
            // queue list replaces the artwork.
            val queueIconColor = if (isQueueVisible) Red else iconTint()

            // The queue, favourite, design, shuffle and repeat buttons all do nothing while
            // selectedTrack is null; previous, play/pause and next have no such check.
            IconBtn(
                icon = Icons.Rounded.PlaylistPlay,
                tint = queueIconColor,
                onClick = {
                    if (selectedTrack!=null) {
                        toggleQueueVisibility()
                    }
                }
            )

            IconBtn(
                icon = favoriteIcon,
                tint = tint,
                onClick = {
                    if (selectedTrack!=null) {
                        favorites.toggleFavorite(selectedTrack)
                    }
                }
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.align(alignment = Alignment.CenterVertically)
            ) {

                // The menu's open state lives inside this inner Column, so it is remembered per
                // composition of the row. It is set only by the Brush button and cleared only
                // through onDismiss.
                var showPlayerDesignMenu by remember { mutableStateOf(false) }

                IconBtn(
                    icon = Icons.Rounded.Brush,
                    onClick = {
                        if (selectedTrack!=null) {
                            showPlayerDesignMenu = true
                        }
                    })
                PlayerDesignMenu(
                    expanded = showPlayerDesignMenu,
                    onDismiss = {
                        showPlayerDesignMenu = false
                    }
                )
            }
        }//Row

        // Time & Seek
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // While the thumb is dragged, the slider shows seekValue instead of
            // player.currentDuration, so position updates during the drag do not pull the thumb
            // back.
            var isSeeking by remember { mutableStateOf(false) }
            var seekValue by remember { mutableStateOf(0f) }

            // The range runs from 0 to the track duration, collapsing to 0f..0f with no track.
            // Dragging to 90000f on a 180000 track ends with seekTo(90000). currentDuration is
            // then also set to 90000, so the slider and elapsed label show the new position at
            // once instead of the older value.
            Slider(
                value = if(isSeeking) seekValue
                else player.currentDuration.toFloat(),
                onValueChange = {
                    isSeeking = true
                    seekValue = it
                },
                valueRange = 0f..(selectedTrack?.duration?.toFloat() ?: 0f),
                onValueChangeFinished = {
                    isSeeking = false
                    player.seekTo(seekValue.toLong())
                    player.currentDuration = seekValue.toLong()
                },
                colors = SliderDefaults.colors(
                    thumbColor = iconTint(),
                    activeTrackColor = iconTint().copy(.5f)
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The elapsed label reads the same player.currentDuration the slider uses, while
                // the total label falls back to "00:00" when no track is selected.
                Text(
                    text = player.currentDuration.getDuration(),
                    color = iconTint(),
                    fontSize = 12.sp
                )

                Text(
                    text = selectedTrack?.duration?.getDuration() ?: "00:00",
                    color = iconTint(),
                    fontSize = 12.sp
                )
            }
        }//Column

        // Shuffle / Previous / Play / Next / Repeat
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shuffle only flips the stored setting; the player picks up the new value when the
            // settings flow emits and the player.shuffle call above runs again.
            IconBtn(
                icon = shuffleIcon,
                tint = shuffleIconColor,
                onClick = {
                    if (selectedTrack!=null) {
                        settings.toggleShuffleMode()
                    }
                }
            )

            // Row Previous Play/Pause Next
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clipping to CircleShape before size and clickable gives a round touch and ripple
                // area of 36dp. contentDescription is null, so these three icons carry no
                // accessibility label.
                Icon(
                    imageVector = Icons.Rounded.SkipPrevious,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(shape = CircleShape)
                        .size(36.dp)
                        .clickable {
                            player.previousTrack()
                        },
                    tint = iconTint(),
                )

                // One icon acts as play and pause, with the image chosen from player.isPlaying
                // above, and it is enlarged to 66dp with side padding to separate it from the skip
                // buttons.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .clip(shape = CircleShape)
                        .size(66.dp)
                        .clickable { player.toggle() },
                    tint = iconTint()
                )

                Icon(
                    imageVector = Icons.Rounded.SkipNext,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(shape = CircleShape)
                        .size(36.dp)
                        .clickable { player.nextTrack() },
                    tint = iconTint(),
                )
            }

            // Repeat follows the same path as shuffle: toggleRepeatMode changes the setting, and
            // the icon, colour and player.repeatMode call update from the collected flow.
            IconBtn(
                icon = repeatIcon,
                tint = repeatIconColor,
                onClick = {
                    if (selectedTrack!=null) {
                        settings.toggleRepeatMode()
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Neutral tint for icons, text and the slider: white in dark theme, dark grey otherwise. Active
 * states override it with Red.
 */
@Composable
private fun iconTint(): Color = if (isSystemInDarkTheme()) Color.White else Color.DarkGray
