/*
 * Stand-in for the device's audio hardware, which Robolectric does not have. Decoders: each audio type
 * below gets a decoder in the codec list that turns every frame it is given into a frame's worth of
 * silence. Output: an AudioTrack that plays in time, on Robolectric's clock, taking no more than a
 * second ahead, so ExoPlayer plays each file for its length.
 */
package app.iso.musicplayer.host

import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.SystemClock
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.nio.ByteBuffer

object AudioDevice {
    /** Samples a frame holds, by type and sample rate: MPEG audio layer III and AAC. */
    private val decoders = mapOf<String, (Int) -> Int>(
        "audio/mpeg" to { rate -> if (rate >= 32000) 1152 else 576 },
        "audio/mp4a-latm" to { 1024 }
    )

    fun install() {
        for ((mime, samples) in decoders) {
            val name = "stand-in.decoder.$mime"
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64 * 1024, 16 * 1024, SilentDecoder(samples)))
            val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()
                ).build()
            )
        }
    }

    private class SilentDecoder(private val samples: (Int) -> Int) : ShadowMediaCodec.CodecConfig.Codec {
        private var frameBytes = 0

        override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            frameBytes = samples(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)) * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2
        }

        override fun process(input: ByteBuffer, output: ByteBuffer) {
            // Any input with data gives one frame of zeros, whatever its bytes, where a real
            // decoder outputs decoded samples; 44100 Hz stereo MP3 gives 1152 × 2 × 2 = 4608
            // bytes.
            if (input.hasRemaining()) output.put(ByteArray(frameBytes))
            input.position(input.limit())
        }
    }
}

/** The AudioTrack of AudioDevice: its head moves with the clock while it plays. */
@Implements(AudioTrack::class)
class TimedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var playingSince = -1L

    private fun played(): Long {
        val running = if (playingSince < 0) 0 else (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        return minOf(super.getPlaybackHeadPosition().toLong(), playedFrames + running)
    }

    private fun frameBytes() = track.channelCount * when (track.audioFormat) {
        AudioFormat.ENCODING_PCM_8BIT -> 1
        AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
        AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 4
        else -> 2
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun native_write_native_bytes(buffer: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
        val pending = (super.getPlaybackHeadPosition() - played()) * frameBytes()
        val room = track.sampleRate * frameBytes() - pending
        return super.native_write_native_bytes(buffer, position, room.coerceIn(0, size.toLong()).toInt(), format, blocking)
    }

    @Implementation
    protected fun native_start() {
        playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedFrames = played()
        playingSince = -1
    }

    /** Data already written still plays out after stop(), as it does on a device. */
    @Implementation
    protected fun native_stop() = Unit

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }
}
