/*
 * Reports the bytes available, used and total on the data partition using StatFs block counts
 * times block size. formatFileSize turns a byte count into a readable string. Each getter builds a
 * new StatFs, so every read reflects the current state, and separate reads may come from different
 * snapshots.
 */
package app.iso.musicplayer.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter

fun formatFileSize(size: Long, context: Context): String {
    return Formatter.formatFileSize(context, size)
}

/**
 * Example: 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes.
 */
val availableSize: Long get() {
    val statFs = StatFs(Environment.getDataDirectory().path)

    val availableBlocks: Long
    val blockSize: Long

    // The Long getters exist only from API 18; older versions widen the Int values to Long before
    // multiplying, so the product cannot overflow Int.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        availableBlocks = statFs.availableBlocksLong
        blockSize = statFs.blockSizeLong

    } else {
        availableBlocks = statFs.availableBlocks.toLong()
        blockSize = statFs.blockSize.toLong()
    }

    return availableBlocks * blockSize
}

/**
 * Used space is the total minus the blocks available to apps. For example, 2,000,000 total and
 * 500,000 available blocks of 4096 bytes give 6,144,000,000 bytes.
 */
val usedSize: Long get() {
    val statFs = StatFs(Environment.getDataDirectory().path)

    val availableBlocks: Long
    val blockSize: Long
    val totalBlocks: Long

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        availableBlocks = statFs.availableBlocksLong
        blockSize = statFs.blockSizeLong
        totalBlocks = statFs.blockCountLong

    } else {
        availableBlocks = statFs.availableBlocks.toLong()
        blockSize = statFs.blockSize.toLong()
        totalBlocks = statFs.blockCount.toLong()
    }
    return totalBlocks * blockSize - availableBlocks * blockSize
}

val totalMemorySize: Long get() {
    val statFs = StatFs(Environment.getDataDirectory().path)

    val blockSize: Long
    val totalBlocks: Long

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        blockSize = statFs.blockSizeLong
        totalBlocks = statFs.blockCountLong

    } else {
        blockSize = statFs.blockSize.toLong()
        totalBlocks = statFs.blockCount.toLong()
    }

    return totalBlocks * blockSize
}
