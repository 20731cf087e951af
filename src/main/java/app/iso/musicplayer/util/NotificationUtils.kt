/*
 * Builds the playback notification. The channel function must run before a notification is posted
 * on Android O and later. getPlayerNotification decodes the track's artwork, pushes title, artist
 * and art into the media session's metadata, then builds a media-style notification. That
 * notification has five buttons, each a broadcast PendingIntent from getPendingIntent keyed by an
 * action constant. On older versions the builder is created without a channel id.
 */
package app.iso.musicplayer.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat

import app.iso.musicplayer.R
import app.iso.musicplayer.model.Track

fun Context.createMusicPlayerNotificationChannel() {
    // Channels exist only from Android O; low importance keeps the notification silent, and badges
    // are turned off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(Constants.CHANNEL_PLAYER, "Music player", importance)
        channel.setShowBadge(false)
        channel.description = "Music player notification"
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(channel)
    }
}


/**
 * The channel-less constructor is used below O, where channel ids are not supported.
 */
fun Context.getNotificationBuilder(channelId: String): NotificationCompat.Builder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationCompat.Builder(this, channelId)
    } else {
        NotificationCompat.Builder(this)
    }
}

fun Context.getPendingIntent(keyAction: String, requestCode: Int): PendingIntent {
    // From Android M the intent is marked immutable; UPDATE_CURRENT replaces any existing
    // PendingIntent with the same request code and action.
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    // The Intent carries only an action and no extras, so receivers can tell the buttons apart
    // only by that action string.
    val intent = Intent()
    intent.setAction(keyAction)
    return PendingIntent.getBroadcast(
        this, requestCode, intent, flag
    )
}

fun Context.getPlayerNotification(
    track: Track,
    isPlaying: Boolean,
    mediaSession: MediaSessionCompat
): Notification {
    // The artwork is decoded again on every call, and getThumbnail's exception for an unreadable
    // URI propagates out of this function.
    val thumbnail = ThumbnailUtil.getThumbnail(track.uri, this)
    val meta = MediaMetadataCompat.Builder().apply {
        putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, thumbnail)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.name)
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.artist)
    }
    // Metadata is set on the session so that system media controls linked through the session
    // token show the same title, artist and art.
    mediaSession.setMetadata(meta.build())
    // Actions are indexed in the order they are added: share 0, previous 1, toggle 2, next 3,
    // cancel 4. setShowActionsInCompactView(1, 2, 3) picks previous, toggle and next by those
    // indices, so reordering the addAction calls changes the compact buttons. The toggle icon and
    // label follow isPlaying, so the notification must be rebuilt after each play or pause.
    return getNotificationBuilder(Constants.CHANNEL_PLAYER)
        .setSmallIcon(R.drawable.ic_music_note)
        .setLargeIcon(thumbnail)
        .setContentTitle(track.name)
        .setContentText(track.artist)
        .setShowWhen(false)
        .addAction(
            R.drawable.ic_share,
            "Share",
            getPendingIntent(Constants.SHARE_ACTION, 0)
        )
        .addAction(
            R.drawable.ic_previous,
            "Previous",
            getPendingIntent(Constants.PREVIOUS_ACTION, 1)
        )
        .addAction(
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
            if (isPlaying) "Pause" else "Play",
            getPendingIntent(Constants.TOGGLE_PLAYER_ACTION, 2)
        )
        .addAction(
            R.drawable.ic_next,
            "Next",
            getPendingIntent(Constants.NEXT_ACTION, 3)
        )
        .addAction(
            R.drawable.ic_close,
            "Cancel",
            getPendingIntent(Constants.CANCEL_ACTION, 4)
        )
        .setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(1, 2, 3)
                .setMediaSession(mediaSession.sessionToken)
        )
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .build()
}
