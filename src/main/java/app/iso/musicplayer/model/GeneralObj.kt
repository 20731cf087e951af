/*
 * A named group of tracks that can travel in a Parcel. writeToParcel writes the name, then the
 * track count, then each track, and the private constructor reads them back in exactly that order.
 */
package app.iso.musicplayer.model

import android.os.Parcel
import android.os.Parcelable

data class GeneralObj(
    val name:String = "Unknown",
    var tracks: List<Track> = mutableListOf()
):Parcelable{
    private constructor(parcel: Parcel):this(
        parcel.readString()!!,
        mutableListOf<Track>().apply {
            // The count written first says how many tracks follow; for example, 3 reads three
            // Track records.
            val trackSize = parcel.readInt()
            repeat(trackSize){
                this.add(Track.CREATOR.createFromParcel(parcel))
            }
        }
    )

    companion object CREATOR: Parcelable.Creator<GeneralObj> {
        override fun createFromParcel(parcel: Parcel): GeneralObj = GeneralObj(parcel)

        override fun newArray(size: Int): Array<GeneralObj?> = arrayOfNulls(size)
    }

    override fun toString(): String {
       return "GENERAL OBJ NAME: ${this.name}\n " +
               "${this.tracks}\n"
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)= parcel.run {
        writeString(name)
        writeInt(tracks.size)
        tracks.forEach { it.writeToParcel(this, flags) }
    }
}
