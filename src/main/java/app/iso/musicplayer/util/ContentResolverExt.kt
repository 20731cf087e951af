/*
 * Wraps ContentObserver registration so a caller can pass a lambda that receives each change
 * notification.
 */
package app.iso.musicplayer.util

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

fun ContentResolver.registerObserver(
    uri: Uri,
    observer: (selfChange: Boolean) -> Unit
): ContentObserver {
    // Handler() with no arguments binds to the calling thread's Looper, so onChange runs on that
    // thread and the call throws on a thread without a Looper.
    val contentObserver = object : ContentObserver(
        Handler()
    ) {
        override fun onChange(selfChange: Boolean) {
            observer(selfChange)
        }
    }
    // notifyForDescendants is true, so changes to any URI under the given one also fire; keep the
    // returned observer to unregister it later.
    registerContentObserver(uri, true, contentObserver)
    return contentObserver
}
