/*
 * The device's audio output under Robolectric, which plays in time. Robolectric's AudioTrack reports
 * each frame played as soon as it is written, so a podcast ends as fast as it decodes. Here the play
 * head moves with the clock while the track plays, never past what was written. Listed in
 * robolectric.properties `shadows=`.
 */
package host

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

@Implements(AudioTrack::class)
class RealTimeAudioOutput : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var lastLook = 0L
    private var wasPlaying = false

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.elapsedRealtime()
        // A track stopped while playing plays out what it holds.
        val playing = track.playState == AudioTrack.PLAYSTATE_PLAYING || (wasPlaying && track.playState == AudioTrack.PLAYSTATE_STOPPED)
        if (playing && wasPlaying) playedFrames += (now - lastLook) * track.sampleRate / 1000
        lastLook = now
        wasPlaying = playing
        playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }
}
