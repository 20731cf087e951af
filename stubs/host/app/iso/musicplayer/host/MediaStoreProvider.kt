/*
 * Stand-in for Android's media provider (MediaStore), which Robolectric does not have. It serves the
 * audio files of one folder of this machine as MediaStore's audio table: title, artist, album and
 * genre read from their tags with jaudiotagger, folder, duration, size, date added (the file's time)
 * and album id. Ids follow the date added, as the media scanner gives them. It opens the files for
 * playback; it keeps no album art.
 */
package app.iso.musicplayer.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Genres
import android.provider.MediaStore.Audio.Media
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.Robolectric
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {
    companion object {
        /** Registers a provider for MediaStore's authority that serves the audio files of folder. */
        fun install(folder: File): MediaStoreProvider =
            Robolectric.buildContentProvider(MediaStoreProvider::class.java).create(MediaStore.AUTHORITY).get()
                .also { it.folder = folder }
    }

    lateinit var folder: File

    private class Track(
        val id: Long, val file: File, val title: String, val artist: String,
        val album: String, val genre: String?, val durationMs: Long
    )

    private fun tracks(): List<Track> =
        (folder.listFiles() ?: emptyArray()).filter { it.isFile }
            .sortedWith(compareBy({ it.lastModified() }, { it.name }))
            .mapIndexedNotNull { index, file -> read(index + 1L, file) }

    /** Null for a file that jaudiotagger cannot read as audio. */
    private fun read(id: Long, file: File): Track? = try {
        val audio = AudioFileIO.read(file)
        val tag = audio.tag
        fun field(key: FieldKey) = tag?.getFirst(key)?.takeIf { it.isNotBlank() }
        Track(
            id, file, field(FieldKey.TITLE) ?: file.nameWithoutExtension,
            field(FieldKey.ARTIST) ?: MediaStore.UNKNOWN_STRING, field(FieldKey.ALBUM) ?: MediaStore.UNKNOWN_STRING,
            field(FieldKey.GENRE), (audio.audioHeader.preciseTrackLength * 1000).toLong()
        )
    } catch (e: Exception) {
        null
    }

    private fun Track.value(column: String): Any? = when (column) {
        Media._ID -> id
        Media.TITLE -> title
        Media.ARTIST -> artist
        Media.ALBUM -> album
        Media.BUCKET_DISPLAY_NAME -> file.parentFile?.name
        Media.DURATION -> durationMs
        Media.SIZE -> file.length()
        Media.DATE_ADDED -> file.lastModified() / 1000
        Media.ALBUM_ID -> album.hashCode().toLong() and 0xffffffffL
        Media.DATA -> file.path
        else -> null
    }

    private fun track(uri: Uri): Track =
        tracks().find { it.id == uri.pathSegments.getOrNull(3)?.toLongOrNull() } ?: throw FileNotFoundException("$uri")

    /**
     * external/audio/media: the tracks, sorted by one column ("date_added DESC"); external/audio/media/<id>/genres:
     * the track's genre, if its tags name one.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        if (uri.lastPathSegment == "genres") {
            val columns = projection ?: arrayOf(Genres._ID, Genres.NAME)
            return MatrixCursor(columns).apply {
                track(uri).genre?.let { genre -> addRow(columns.map { if (it == Genres.NAME) genre else genre.lowercase().hashCode() }) }
            }
        }
        val columns = projection ?: arrayOf(Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.DURATION, Media.SIZE)
        // Selection and its arguments are not applied, so every readable track of the folder is
        // returned, unlike MediaStore, which filters rows by them.
        var rows = tracks()
        sortOrder?.split(" ")?.let { (column, direction) ->
            rows = rows.sortedBy { (it.value(column) as? Comparable<Any>) }
            if (direction.equals("DESC", ignoreCase = true)) rows = rows.reversed()
        }
        return MatrixCursor(columns).apply { rows.forEach { track -> addRow(columns.map { track.value(it) }) } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(track(uri).file, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String =
        "audio/" + track(uri).file.extension.lowercase().let { if (it == "mp3") "mpeg" else it }

    override fun onCreate() = true
    /**
     * Writes throw here, unlike MediaStore, which supports them.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = throw UnsupportedOperationException()
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = throw UnsupportedOperationException()
}
