/*
 * Room join row linking a playlist name to a track id; each pair is stored at most once.
 */
package app.iso.musicplayer.model.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["playlistName" , "id"])
data class PlaylistTrackCrossRef(
    val playlistName: String ,
    @ColumnInfo(name = "id")
    val id : Long
)
