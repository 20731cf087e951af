/*
 * Builds MediaStore audio cursors: one listing the device's tracks with a fixed column set, newest
 * first, and one reading genre names and ids from a given URI.
 */
package app.iso.musicplayer.util

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

object CursorUtil {

    /**
     * On Android Q and later the volume-named URI for the "external" volume is used; older
     * versions use the fixed external URI constant.
     */
    val CONTENT_URI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Audio.Media.getContentUri("external")
    } else {
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    }

    fun getGenreCursor(
        uri: Uri,
        application: Application
    ): Cursor {
        val PROJECTION = arrayOf(
            MediaStore.Audio.Genres.NAME,
            MediaStore.Audio.Genres._ID
        )
        // The !! throws if the provider returns null; the caller owns the returned cursor and must
        // close it.
        return application.contentResolver.query(
            uri,
            PROJECTION, null, null, null
        )!!
    }

    fun getCursor(application: Application): Cursor {
        // Callers that read columns by position depend on this order.
        val PROJECTION = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID
        )
        // Sorting on DATE_ADDED descending puts the most recently added tracks first.
        return application.contentResolver.query(
            CONTENT_URI,
            PROJECTION,
            null,
            null,
            "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        )!!
    }
}
