package app.iso.musicplayer.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A track of the device's audio library. Stored in the track table, which holds the favorites.
 * Equal only to itself: lists key their items by Track while its genre is filled in.
 */
@Entity
class Track(
    @PrimaryKey val id: Long = 0,
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val artist: String = "",
    val album: String = "",
    val folder: String = "",
    val duration: Long = 0,
    val size: Long = 0,
    val albumCover: Uri = Uri.EMPTY,
    var genre: String = MediaStore.UNKNOWN_STRING,
    val timestampFavorite: Long = 0
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        Uri.parse(parcel.readString()),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        Uri.parse(parcel.readString()),
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * Android finds the creator by the name CREATOR, so the companion object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track = Track(parcel)

        override fun newArray(size: Int): Array<Track?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order the private constructor reads them. A new field has to go in
     * at the same place in both, or every later field is read wrong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        // Uris are written as their string form and parsed back when read.
        writeString(uri.toString())
        writeString(name)
        writeString(artist)
        writeString(album)
        writeString(folder)
        writeLong(duration)
        writeLong(size)
        writeString(albumCover.toString())
        // genre is a var, so the value written is whatever it holds when the track is parcelled.
        writeString(genre)
        writeLong(timestampFavorite)
    }
}
