/*
 * Draws a tappable 156 by 256 dp tile for a GeneralObj: a rounded cover image above a one-line
 * name and, when isAlbum is true, a one-line artist. The cover and the artist both come from the
 * object's first track. A tap anywhere in the column calls onClick.
 */
package app.iso.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.iso.musicplayer.R
import app.iso.musicplayer.model.GeneralObj
import app.iso.musicplayer.ui.theme.Gray900
import coil.compose.rememberImagePainter

@Composable
fun GeneralCard(obj: GeneralObj, isAlbum: Boolean = true, onClick: () -> Unit) {
    // obj must hold at least one track, since index 0 is read with no check.
    val track = obj.tracks[0]
    Column(
        modifier = Modifier
            .height(256.dp)
            .width(156.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight gives the card whatever height is left in the 256 dp column after the spacer
        // and the text lines, so the image grows when the artist line is left out.
        Card(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Coil crossfades the cover in and shows the small logo both while loading and when
            // loading fails. Crop fills the card and trims the overflowing edges.
            Image(
                painter = rememberImagePainter(
                    data = track.albumCover,
                    builder = {
                        crossfade(true)
                        placeholder(R.drawable.logo_small)
                        error(R.drawable.logo_small)
                    },
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = obj.name,
            modifier = Modifier.fillMaxWidth(),
            color = if (isSystemInDarkTheme()) Color.White else Gray900,
            style = MaterialTheme.typography.h6,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // When isAlbum is false, only the name is shown under the image.
        if (isAlbum) {
            Text(
                text = track.artist,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Gray,
                style = MaterialTheme.typography.h6,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
