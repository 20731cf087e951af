/*
 * Room query result that pairs one playlist with its tracks, resolved through the join table.
 */
package app.iso.musicplayer.model.playlist

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.iso.musicplayer.model.TrackPlaylist

/**
 * Room finds the cross-ref rows whose playlistName matches, then loads each TrackPlaylist whose id
 * equals a cross-ref id.
 */
data class PlaylistWithTracks(
    @Embedded
    val playlist : Playlist ,
    @Relation(
        parentColumn = "playlistName" ,
        entityColumn = "id" ,
        entity = TrackPlaylist::class ,
        associateBy = Junction(
            value = PlaylistTrackCrossRef::class ,
            parentColumn = "playlistName" ,
            entityColumn = "id"
        )
    )
    val tracks : List<TrackPlaylist>
)
