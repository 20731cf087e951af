package app.iso.musicplayer.database

import android.net.Uri
import androidx.room.TypeConverter

class UriConverters {
    @TypeConverter
    fun toString(uri: Uri?):String?{
        // A null uri comes out as a null column.
        return uri?.toString()
    }

    @TypeConverter
    fun fromString(value: String?): Uri? {
        // A null column gives a null Uri.
        return value?.let { Uri.parse(it) }
    }
}
