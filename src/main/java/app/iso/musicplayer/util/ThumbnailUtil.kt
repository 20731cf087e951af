/*
 * Builds album-art content URIs from album ids and decodes a track's embedded picture into a
 * Bitmap, falling back to a bundled drawable.
 */
package app.iso.musicplayer.util

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri

import app.iso.musicplayer.R

object ThumbnailUtil {

    fun getAlbumArt(albumId: Long): Uri {
        return ContentUris.withAppendedId(
            Uri.parse("content://media/external/audio/albumart"), albumId)
    }

    /**
     * setDataSource throws if the URI cannot be read.
     */
    fun getThumbnail(uri: Uri, context: Context): Bitmap {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, uri)
        val art = mediaMetadataRetriever.embeddedPicture
        // The retriever is released as soon as the raw bytes are copied out, before decoding.
        mediaMetadataRetriever.release()
        return if (art == null) {
            // When a file has no embedded picture, the logo_small resource is decoded instead.
            BitmapFactory.decodeResource(context.resources, R.drawable.logo_small)
        } else {
            BitmapFactory.decodeByteArray(art, 0, art.size)
        }
    }
}
