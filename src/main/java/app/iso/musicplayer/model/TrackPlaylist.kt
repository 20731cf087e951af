package app.iso.musicplayer.model

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A track as stored for playlists, reached by id through PlaylistTrackCrossRef. Same fields as Track.
 */
@Entity
data class TrackPlaylist(
    @PrimaryKey val id: Long,
    val uri: Uri,
    val name: String,
    val artist: String,
    val album: String,
    val folder: String,
    val duration: Long,
    val size: Long,
    val albumCover: Uri,
    val genre: String,
    val timestampFavorite: Long
)
