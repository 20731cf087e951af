/*
 * Shows a track's album cover, cropped to a square and loaded through the Coil image loader taken
 * from the composition; the app's small logo stands in while loading and when loading fails.
 */
package app.iso.musicplayer.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.iso.musicplayer.R
import app.iso.musicplayer.model.Track
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

@Composable
fun ImageTrack(
    modifier: Modifier = Modifier,
    track: Track?
) {
    // A null track gives null request data, so no cover is fetched.
    val imageUri = track?.albumCover

    Image(
        painter = rememberImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = imageUri)
                .apply {
                    // Crossfade fades the loaded cover in over the placeholder logo.
                    crossfade(true)
                    placeholder(R.drawable.logo_small)
                    error(R.drawable.logo_small)
                }
                .build(),
            imageLoader = LocalImageLoader.current
        ),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxSize()
    )
}
