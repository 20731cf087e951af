/*
 * Renders the bottom mini-player bar for music playback and the padding that screens use to keep
 * their content clear of it. PlayerToolbarAnimated shows PlayerToolbar only while the player view
 * model holds a track and the home screen state is not in full-screen player mode. PlayerToolbar
 * reads the track and isPlaying from ViewModelProvider.player and forwards its button taps to the
 * player's methods. On each composition it also runs NotifyExoPlayerSettings, which applies the
 * collected shuffle and repeat settings to the player. The bar's background is a two-stop gradient
 * whose colours come from one shared infinite transition.
 */
package app.iso.musicplayer.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.common.HomeScreenState
import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ViewModelProvider
import app.iso.musicplayer.model.Screen
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.repositories.SettingsRepository
import app.iso.musicplayer.ui.components.MarqueeText
import app.iso.musicplayer.ui.components.button.IconBtn
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.ui.theme.Purple
import app.iso.musicplayer.ui.theme.Red
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter

/**
 * Returns 72 dp of bottom padding when a track is loaded and none otherwise. The 72 dp is the 56
 * dp bar height plus 16 dp.
 */
@Composable
fun playerToolbarPadding(track: Track?): PaddingValues {
    return if (track != null) {
        PaddingValues(bottom = 72.dp)
    } else {
        PaddingValues(bottom = 0.dp)
    }
}

/**
 * Works like playerToolbarPadding but always adds 16 dp at the top. The bottom padding grows from
 * 16 dp to 88 dp (16 + 72) when a track is loaded.
 */
@Composable
fun playerToolbarPaddingFolderScreen(track: Track?): PaddingValues {
    return if (track != null) {
        PaddingValues(top = 16.dp, bottom = 88.dp)
    } else {
        PaddingValues(top = 16.dp, bottom = 16.dp)
    }
}

/**
 * Shows the toolbar only when a track exists and the player is not full screen. Entering, it
 * slides up from one full bar height below (offset = it), taking 500 ms after a 150 ms delay.
 * Exiting, it slides back down over 500 ms with no delay. paddingValues is passed through
 * unchanged to PlayerToolbar.
 */
@Composable
fun PlayerToolbarAnimated(paddingValues: PaddingValues, homeScreenState: HomeScreenState) {
    val playerViewModel = ViewModelProvider.player
    val isPlayerFullScreen = homeScreenState.isPlayerFullScreen
    AnimatedVisibility(
        visible = playerViewModel.track != null && !isPlayerFullScreen,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 150,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = FastOutLinearInEasing
            ),
            targetOffsetY = { it }
        )
    ) {
        PlayerToolbar(paddingValues)
    }
}

/**
 * main toolbar on the bottom of the screen used for controlling
 * music playback
 */
@Composable
private fun PlayerToolbar(paddingValues: PaddingValues) {
    val playerViewModel = ViewModelProvider.player
    val navController = Navigator.navController
    val textPrimary = if (isSystemInDarkTheme()) Color.White else Gray900
    // Chosen on each recomposition from isPlaying, so the middle button shows Pause while
    // playing and PlayArrow otherwise.
    val icon =
        if (playerViewModel.isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow
    // One remembered transition drives both gradient stops, so their timing stays matched from
    // frame to frame.
    val infiniteTransition = rememberInfiniteTransition()

    val color1 = infiniteTransition.getColor()
    val color2 = infiniteTransition.getColor(false)

    // Runs inside composition, so the shuffle and repeat settings are reapplied to the player
    // whenever this toolbar recomposes.
    NotifyExoPlayerSettings()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // This weighted empty box takes all the leftover height in the column. That pushes the 56
        // dp row to the bottom, just above the padding.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            color1.value,
                            color2.value,
                        )
                    )
                )
                .clickable {
                    // A tap on the row outside the buttons opens the full-screen player route.
                    navController.navigate(Screen.PlayerFullScreen.route)
                }
        ) {
            // The cover is kept square and clipped to 6 dp rounded corners. logo_small is shown
            // while the image loads, and also when albumCover fails to load or there is no track.
            Image(
                painter = rememberImagePainter(
                    data = playerViewModel.track?.albumCover,
                    imageLoader = LocalImageLoader.current,
                    builder = {
                        crossfade(true)
                        placeholder(R.drawable.logo_small)
                        error(R.drawable.logo_small)
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f, false)
                    .padding(6.dp)
                    .clip(shape = RoundedCornerShape(6.dp))
                ,
                contentScale = ContentScale.Crop
            )
            // weight(1f) gives the text column only the width left after the cover and buttons, so
            // long titles cannot push the controls out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // Shows the track name as scrolling marquee text, or an empty string when no track
                // is set.
                MarqueeText(
                    text = playerViewModel.track?.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textColor = textPrimary,
                    horizontalGradientEdgeColor = Color.Transparent
                )
                // The artist is limited to one line and ends with an ellipsis when it is too long,
                // unlike the scrolling title.
                Text(
                    text = playerViewModel.track?.artist ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = textPrimary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            //Toolbar icons
            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                padding = PaddingValues(),
                icon = Icons.Rounded.SkipPrevious,
                onClick = { playerViewModel.previousTrack() }
            )
            // The icon for this button was chosen from isPlaying above. Tapping it calls toggle,
            // which flips playback; the icon changes only after isPlaying changes and the toolbar
            // recomposes.
            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                padding = PaddingValues(),
                icon = icon,
                onClick = { playerViewModel.toggle() }
            )
            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                padding = PaddingValues(),
                icon = Icons.Rounded.SkipNext,
                onClick = { playerViewModel.nextTrack() }
            )
            // These 8 dp spacers set the close button apart from the three playback controls and
            // keep it off the right edge.
            Spacer(Modifier.width(8.dp))
            // Asks the player to cancel playback. The bar hides only if this leaves the view
            // model's track as null.
            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                padding = PaddingValues(),
                icon = Icons.Rounded.Close,
                onClick = { playerViewModel.cancelPlayer() }
            )
            Spacer(Modifier.width(8.dp))
        }
    }

}

/**
 * Collects the shuffle and repeat settings as Compose state and pushes their current values into
 * the player. On first composition the default values are applied. When the stored settings emit,
 * recomposition applies those values instead.
 */
@Composable
fun NotifyExoPlayerSettings() {
    val settings = ViewModelProvider.settings
    val player = ViewModelProvider.player

    // initial repeat mode until the stored setting arrives
    val mode = settings.repeatOneTrackMode
        .collectAsState(SettingsRepository.REPEAT_MODE_DEFAULT_VALUE)

    val shuffle = settings.shuffleModeEnabled
        .collectAsState(SettingsRepository.SHUFFLE_MODE_DEFAULT_VALUE)

    // Both calls run on every recomposition, not just when a value changes, so the player may
    // receive the same shuffle and repeat values many times over.
    player.shuffle(shuffle.value)

    player.repeatMode(mode.value)
}

/**
 * Builds one stop of the toolbar gradient. The default run goes Red to Purple, and redToPurple =
 * false runs Purple to Red. Each leg takes 4000 ms after a 1000 ms delay, then plays back, so the two
 * stops always show opposite colours.
 */
@Composable
private fun InfiniteTransition.getColor(
    redToPurple: Boolean = true
): State<Color> {
    return animateColor(
        initialValue = if (redToPurple) Red else Purple,
        targetValue = if (redToPurple) Purple else Red,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000, delayMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
}
