/*
 * Renders a full-width card for a GeneralObj: a 200dp cropped cover image, then the object's name
 * and a line with its track count and total file size. The index parity decides the card's side,
 * and the start or end padding, corner rounding and text alignment all follow it. Tapping the
 * image calls onClick.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.model.GeneralObj
import app.iso.musicplayer.ui.theme.Gray900
import app.iso.musicplayer.util.formatFileSize
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

/**
 * Inset added only on the side where the card's corners are rounded, leaving the other edge flush.
 */
val FOLDER_CARD_PADDING = 32.dp

@Composable
fun GeneralSpacerCard(
    index: Int = 0,
    obj: GeneralObj = GeneralObj(),
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val dataSet = obj.tracks
    // The cover is taken from the last track in the list. An empty list gives a null uri.
    val uri = dataSet.lastOrNull()?.albumCover
    val name = obj.name
    // Singular only for exactly one track, so zero gives "0 tracks".
    val desc = if (dataSet.size == 1) "${dataSet.size} track" else "${dataSet.size} tracks"
    // Sums every track's size, so an empty list gives 0.
    val size = dataSet.sumOf { it.size }
    // For example, two tracks give "2 tracks • " followed by the formatted total size.
    val sizeFormat = "${desc} • ${formatFileSize(size, context)}"
    // Even indexes hug the start edge, odd ones the end edge.
    val shape = if (index % 2 == 0) {
        RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
    } else {
        RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)
    }
    // For example, index 3 gets a 32dp end inset, rounded end corners and end-aligned text.
    val padding = if (index % 2 == 0) PaddingValues(start = FOLDER_CARD_PADDING) else PaddingValues(end = FOLDER_CARD_PADDING)
    val align = if (index % 2 == 0) TextAlign.Start else TextAlign.End
    // Follows the system dark mode setting, not the app theme.
    val color = if (isSystemInDarkTheme()) Color.White else Gray900

    Column(modifier = Modifier.fillMaxWidth().padding(padding)) {
        // The folder logo is shown while loading and also when the cover fails to load.
        val painter = rememberImagePainter(
            data = uri,
            imageLoader = LocalImageLoader.current,
            builder = {
                crossfade(true)
                placeholder(R.drawable.logo_folder)
                error(R.drawable.logo_folder)
            })
        // Clipping before clickable keeps the touch feedback inside the rounded shape. Only the
        // image is clickable, not the text rows.
        val modifier = Modifier.clip(shape).fillMaxWidth().height(200.dp).clickable{ onClick() }
        Image(painter, null, contentScale = ContentScale.Crop, modifier = modifier)
        Text(
            name, textAlign = align,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = MaterialTheme.typography.h6, color = color
        )
        Text(
            sizeFormat, textAlign = align,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            color = Color.Gray, fontSize = 12.sp,
        )
    }
}
