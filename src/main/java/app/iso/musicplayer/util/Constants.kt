/*
 * Shared constants: the player notification's channel id and notification id, the action strings
 * its buttons send as broadcasts, and key names for seek position, queue index, and the saved
 * repeat and shuffle modes.
 */
package app.iso.musicplayer.util

object Constants {
    const val CHANNEL_PLAYER = "channelMusicPlayer"
    const val PLAYER_NOTIFICATION_ID = 1
    const val UPDATE_CURRENT_POSITION = 12345

    /**
     * getPendingIntent puts each action string on a broadcast Intent as its action, so any
     * receiver matching by action must use these exact values.
     */
    const val SHUFFLE_ACTION = "shuffle"
    const val PREVIOUS_ACTION  = "previous"
    const val TOGGLE_PLAYER_ACTION = "togglePlayer"
    const val NEXT_ACTION = "next"
    const val REPEAT_ACTION = "repeat"
    const val CANCEL_ACTION = "cancel"
    const val SEEK_TO_ACTION = "seekPosition"
    const val SHARE_ACTION = "share"
    const val PLAY_ACTION = "play"
    const val PLAY_FROM_QUEUE_ACTION = "playFromQueue"

    const val SEEK_KEY = "seekKey"
    const val QUEUE_INDEX_KEY = "queueIndexKey"

    const val REPEAT_MODE_KEY = "repeatModeKey"
    const val SHUFFLE_MODE_KEY = "shuffleModeKey"
}
