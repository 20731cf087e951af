/*
 * Context extensions that show a short toast and start send or view intents to share a track, rate
 * the app in a store, or share the app's store link.
 */
package app.iso.musicplayer.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.message (message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.shareTrack(uri: Uri) {
    val track = Intent(Intent.ACTION_SEND)
    // The receiving app needs this grant to read the content URI it is handed.
    track.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    track.putExtra(Intent.EXTRA_STREAM, uri)
    // The MIME type comes from the content resolver and may be null if the provider reports none.
    track.type = contentResolver.getType(uri)
    // NEW_TASK lets the chooser start from a non-Activity context such as a service.
    startActivity(Intent.createChooser(track, "Share track").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.rateApp() {
    // The market scheme needs a store app installed; without one, the store's web page opens.
    val uri = Uri.parse("market://details?id=$packageName")
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun Context.shareApp() {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Music Player")
    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
    startActivity(Intent.createChooser(shareIntent, "Share app"))
}
