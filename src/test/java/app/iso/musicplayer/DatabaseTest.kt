/*
 * Checks the Room DAOs against an in-memory MusicDatabase under Robolectric. Main-thread queries
 * are allowed so that suspend calls can run inside runBlocking. LiveData results are read through
 * await, which keeps the data observed and drains the main looper until a value arrives. One test
 * covers how the favorites table handles duplicates and deletes. The other covers the playlist
 * joins, duplicate playlist names, duplicate links, and what each delete leaves behind.
 */
package app.iso.musicplayer

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.iso.musicplayer.database.MusicDatabase
import app.iso.musicplayer.model.Track
import app.iso.musicplayer.model.playlist.Playlist
import app.iso.musicplayer.model.playlist.PlaylistTrackCrossRef
import app.iso.musicplayer.repositories.PlaylistRepository
import app.iso.musicplayer.util.toTrackPlaylist
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh database, and
     * close runs after each one.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), MusicDatabase::class.java)
        .allowMainThreadQueries().build()
    private val favorites = db.getFavoriteDAO()
    private val playlists = PlaylistRepository(db.getPlaylistDAO())

    /**
     * Only id, uri and name are set. The uri embeds the id, but the rows are matched by id.
     */
    private fun track(id: Long, name: String) = Track(id, Uri.parse("content://media/external/audio/media/$id"), name)

    private fun <T> LiveData<T>.await(): T {
        // The empty observer makes the LiveData active, which Room's LiveData needs before it runs
        // its query.
        observeForever {}
        // Polls up to 200 times, idling the main looper and sleeping 10 ms each round, so it waits
        // about two seconds at most. After that, value!! throws if nothing arrived.
        repeat(200) { value?.let { return it }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return value!!
    }

    @After
    fun close() = db.close()

    @Test
    fun favorites_keepTheFirstRowOfAnId_andDeleteByIdAlone() = runBlocking {
        favorites.insert(track(1, "First"))
        // A second row with id 1 is ignored rather than replacing the first, as the name check
        // below shows with "First".
        favorites.insert(track(1, "Again"))
        assertTrue(favorites.isFavorite(1))
        assertFalse(favorites.isFavorite(2))
        assertEquals(listOf("First"), favorites.getFavorites().await().map { it.name })
        // A Track with a different name still removes row 1, so the delete matches on the id
        // alone.
        favorites.delete(track(1, "Other instance"))
        assertFalse(favorites.isFavorite(1))
    }

    @Test
    fun playlists_joinTheirOwnTracks_keepANameOnce_andDeleteOnlyTheLinks() = runBlocking {
        playlists.insertPlaylist(Playlist("Road trip", 1))
        // Same name with a later timestamp. The assertion below shows that only the first row,
        // timestamp 1, is kept.
        playlists.insertPlaylist(Playlist("Road trip", 2))
        playlists.insertPlaylist(Playlist("Calm", 3))
        val song = track(7, "Song").toTrackPlaylist()
        playlists.insertTrack(PlaylistTrackCrossRef("Road trip", 7), song)
        // The same link inserted twice still gives Road trip a single track.
        playlists.insertTrack(PlaylistTrackCrossRef("Road trip", 7), song)
        playlists.insertTrack(PlaylistTrackCrossRef("Calm", 7), song)
        var all = playlists.getPlaylistsWithTracks().await()
        assertEquals(listOf(Playlist("Road trip", 1), Playlist("Calm", 3)), all.map { it.playlist })
        assertEquals(listOf(1, 1), all.map { it.tracks.size })

        playlists.deleteTracks(listOf(PlaylistTrackCrossRef("Road trip", 7)))
        all = playlists.getPlaylistsWithTracks().await()
        // Deleting Road trip's link empties that playlist but leaves Calm's link to the same track
        // 7.
        assertEquals(listOf(0, 1), all.map { it.tracks.size })
        playlists.deletePlaylist(Playlist("Road trip", 1))
        playlists.deleteTrack(PlaylistTrackCrossRef("Calm", 7))
        // After both links and Road trip are gone, one TrackPlaylist row for track 7 remains:
        // three inserts made one copy, and the deletes left it in place.
        db.query("SELECT COUNT(*) FROM TrackPlaylist", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        assertEquals(listOf("Calm"), playlists.getPlaylistsWithTracks().await().map { it.playlist.playlistName })
    }
}
