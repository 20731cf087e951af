/*
 * Reads audio entries from MediaStore into Compose snapshot lists and derives grouped views of
 * them: artists, albums, folders and genres, the top five albums and artists, and a total byte
 * size. loadTracks holds a mutex for the whole run. It reads rows from a cursor on the IO
 * dispatcher and replaces the track list. Each grouping step then reads that list and rewrites its
 * own list and count. At the end of the first load, a content observer on the external audio URI
 * is registered that calls loadTracks again on media changes, and onCleared unregisters it.
 */
package app.iso.musicplayer.viewmodel

import android.app.Application
import android.content.ContentUris
import android.database.ContentObserver
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.iso.musicplayer.model.GeneralObj
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.ui.components.menu.SortType
import app.iso.musicplayer.util.CursorUtil
import app.iso.musicplayer.util.ThumbnailUtil
import app.iso.musicplayer.util.registerObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Replaced as a whole on each load, and every grouped list below is built from it, so it must
     * be filled before any grouping runs.
     */
    val tracks: SnapshotStateList<Track> = mutableStateListOf()
    private val app: Application
        get() = getApplication()
    /**
     * Stays null until the first load finishes, is then registered once for all later reloads, and
     * is removed in onCleared.
     */
    private var contentObserver: ContentObserver? = null
    /**
     * Sum of every track's MediaStore SIZE value in bytes, recomputed after each load.
     */
    var tracksMemorySize by mutableStateOf(0L)
    private set
    val albums: SnapshotStateList<GeneralObj> = mutableStateListOf()
    var albumsSize by mutableStateOf(0)
    private set
    /**
     * At most five albums with the most tracks, leaving out the entry named
     * MediaStore.UNKNOWN_STRING.
     */
    val topAlbums: SnapshotStateList<GeneralObj> = mutableStateListOf()
    val artists: SnapshotStateList<GeneralObj> = mutableStateListOf()
    var artistsSize by mutableStateOf(0)
    private set
    val topArtists: SnapshotStateList<GeneralObj> = mutableStateListOf()
    val genres: SnapshotStateList<GeneralObj> = mutableStateListOf()
    var genresSize by mutableStateOf(0)
    private set
    val folders: SnapshotStateList<GeneralObj> = mutableStateListOf()
    var foldersSize by mutableStateOf(0)
    private set

    // One load at a time: a reload waits for the one before it, which reads the lists it replaces.
    private val loadMutex = Mutex()

    init {
        loadTracks()
    }

    fun loadTracks() {
        viewModelScope.launch { loadMutex.withLock {
            val loadedTracks = performLoadTracks()
            tracks.clear()
            tracks.addAll(loadedTracks)
            // The size and every grouping read tracks, so they run only after the list has been
            // replaced.
            calculateTracksMemorySize()
            groupTracks(TrackGroupBy.ARTIST)
            groupTracks(TrackGroupBy.ALBUM)
            groupTracks(TrackGroupBy.FOLDER)
            groupGenres()
            // The top lists read albums and artists, so they must follow the ALBUM and ARTIST
            // groupings.
            setTopAlbums()
            setTopArtists()
            // This check means repeated loads never register a second observer.
            if (contentObserver == null) {
                contentObserver = app.contentResolver.registerObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
                    // Each media change launches a new coroutine, which waits on loadMutex until
                    // the running load completes.
                    loadTracks()
                }
            }
        } }
    }

    /**
     * Example: albums with 12, 9 and 3 tracks plus an unknown album with 20 give the 12, 9 and 3
     * entries in that order; the sort is stable, so ties keep grouping order.
     */
    private suspend fun setTopAlbums() {
        withContext(Dispatchers.Default) {
            topAlbums.clear()
            if (albums.isNotEmpty()) {
                topAlbums.addAll(
                    albums
                        .filter { it.name != MediaStore.UNKNOWN_STRING }
                        .sortedByDescending { it.tracks.size }
                        .take(5)
                )
            }
        }
    }

    /**
     * Same filter, order and limit as setTopAlbums, applied to artists.
     */
    private suspend fun setTopArtists() {
        withContext(Dispatchers.Default) {
            topArtists.clear()
            if (artists.isNotEmpty()) {
                topArtists.addAll(
                    artists
                        .filter { it.name != MediaStore.UNKNOWN_STRING }
                        .sortedByDescending { it.tracks.size }
                        .take(5)
                )
            }
        }
    }

    private suspend fun calculateTracksMemorySize() {
        withContext(Dispatchers.Default) {
            tracksMemorySize = tracks.sumOf { it.size }
        }
    }

    /**
     * Sorts in place and ascending only, leaving the grouped lists untouched because they hold
     * their own copies; the next load replaces this order.
     */
    fun sortTracks(sortType: SortType) {
        when(sortType) {
            SortType.TITLE -> tracks.sortBy { it.name }
            SortType.ARTIST -> tracks.sortBy { it.artist }
            SortType.DURATION -> tracks.sortBy { it.duration }
            SortType.ALBUM -> tracks.sortBy { it.album }
            SortType.SIZE -> tracks.sortBy { it.size }
            SortType.FOLDER -> tracks.sortBy { it.folder }
        }
    }

    // Queries MediaStore once per track to find its genre
    private suspend fun groupGenres() {
        withContext(Dispatchers.IO) {
            val mappedTracks = buildList {
                tracks.forEach {
                    val uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", it.id.toInt())
                    CursorUtil.getGenreCursor(uri, app).use { c ->
                        if (c.count != 0) {
                            val nameCol = c.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)
                            // With several rows, the track keeps the last row's name; with no
                            // rows, its genre is left as it was.
                            while (c.moveToNext()) { it.genre = c.getString(nameCol) }
                        }
                    }
                    // The same Track objects are added, so genre writes are also visible through
                    // tracks and every other grouping.
                    add(it)
                }
            }
            // Keys are lowercased, so "Rock" and "rock" merge into one group named "rock".
            val groupedMap = mappedTracks.groupBy { it.genre.lowercase() }
            val mappedList = groupedMap.map { GeneralObj(name = it.key, tracks = it.value.toMutableList()) }
            genres.clear()
            genres.addAll(mappedList)
            genresSize = mappedList.size
        }
    }

    /**
     * Example: tracks by artists A, B and A give two entries, A with two tracks then B with one,
     * since groupBy keeps first-seen key order; unlike genres, these keys are case sensitive.
     */
    private suspend fun groupTracks(groupBy: TrackGroupBy) {
        withContext(Dispatchers.Default) {
            val groupKey: (Track) -> String = {
                when(groupBy) {
                    TrackGroupBy.ALBUM -> it.album
                    TrackGroupBy.ARTIST -> it.artist
                    TrackGroupBy.FOLDER -> it.folder
                }
            }
            val groupedMap = tracks.groupBy(groupKey)
            // toMutableList gives each group its own list, so later sorting of tracks does not
            // reorder groups.
            val mappedList = groupedMap.map { GeneralObj(name = it.key, tracks = it.value.toMutableList()) }
            when(groupBy) {
                TrackGroupBy.ARTIST -> { artists.clear(); artists.addAll(mappedList); artistsSize = mappedList.size }
                TrackGroupBy.ALBUM -> { albums.clear(); albums.addAll(mappedList); albumsSize = mappedList.size }
                TrackGroupBy.FOLDER -> { folders.clear(); folders.addAll(mappedList); foldersSize = mappedList.size }
            }
        }
    }

    /**
     * Any exception, such as a missing column from getColumnIndexOrThrow, is logged. The rows read
     * before it are still returned, so a failure mid-cursor gives a partial list, and an early one
     * gives an empty list that empties every grouping.
     */
    private suspend fun performLoadTracks(): List<Track> {
        val tracks = mutableListOf<Track>()

        try {
            withContext(Dispatchers.IO) {
                CursorUtil.getCursor(app).use { cursor ->
                    val idCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val folderCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME)
                    val sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    val durationCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                    val albumCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                    val artistCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val albumIdCol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idCol)
                        tracks.add(
                            Track(
                                id = id,
                                uri = ContentUris.withAppendedId(CursorUtil.CONTENT_URI, id),
                                name = cursor.getString(nameCol),
                                folder = cursor.getString(folderCol),
                                size = cursor.getLong(sizeCol),
                                duration = cursor.getLong(durationCol),
                                album = cursor.getString(albumCol),
                                artist = cursor.getString(artistCol),
                                albumCover = ThumbnailUtil.getAlbumArt(cursor.getLong(albumIdCol))
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("XXX", "performLoadTracks: ${e.localizedMessage}")
        }

        return tracks
    }

    /**
     * groupTracks switches on the constant itself to pick both the key and the target list.
     */
    enum class TrackGroupBy(val value: String) {
        ARTIST("artist"),
        ALBUM("album"),
        FOLDER("folder")
    }

    /**
     * Unregistering stops media changes from calling loadTracks after this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        contentObserver?.let { app.contentResolver.unregisterContentObserver(it) }
    }
}
