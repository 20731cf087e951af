/*
 * Room table row for one playlist, keyed by its name, so names are unique.
 */
package app.iso.musicplayer.model.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Playlist(
    @PrimaryKey val playlistName: String,
    val createdDate: Long
)
