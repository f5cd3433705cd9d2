/*
 * Adapts a concrete media player to the tracking extension. Subclasses supply position, duration,
 * speed, liveness and buffering state. The base class keeps the Android context for volume lookups
 * and holds the ad-playing flag. When Google IMA support is activated, an ad event listener sets
 * the protected isPlayingAd field as ads start, resume, pause or end.
 */
package com.cyvinex.s2s.s2sExtension;

import android.content.Context;
import android.media.AudioManager;

import com.cyvinex.s2s.s2sagent.StreamPositionCallback;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.BaseManager;

abstract public class PlayerBinding {
    abstract public long getCurrentPosition();
    abstract public long getDuration();
    abstract public boolean isPlaying();
    abstract public String getVideoURL();
    abstract public float getPlayBackSpeed();
    abstract public boolean isLiveStream();
    abstract public boolean isBufferingOrIdle();
    abstract public boolean isPlayerDead();
    abstract public long getCurrentLiveOffsetMs();

    final Context context;
    /**
     * Set by the IMA listener below; event types other than the six it handles leave the value
     * unchanged.
     */
    protected boolean isPlayingAd = false;
    protected boolean isAdSupportActivated;
    abstract public StreamPositionCallback getStreamPositionCallback();
    abstract public boolean isPlayingAd();
    abstract public void activateAdSupport();

    protected PlayerBinding(Context context){
        this.context = context;
    }

    /**
     * The flag is only switched by IMA events that arrive after this listener is registered.
     */
    public void activateGoogleIMASupport(BaseManager baseManager){
        isAdSupportActivated = true;
        baseManager.addAdEventListener(new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                switch (adEvent.getType()) {
                    case STARTED:
                    case RESUMED:
                    case CONTENT_PAUSE_REQUESTED:
                        isPlayingAd = true;
                        break;
                    case SKIPPED:
                    case COMPLETED:
                    case PAUSED:
                        isPlayingAd = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public int getVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume;
        int volume;
        try {
            // The result is a percentage of the music stream's maximum, using integer division:
            // volume 7 of a maximum of 15 gives 700 / 15 = 46. Any exception while reading the two
            // values, including a missing audio service, returns 0.
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception exc) {
            return 0;
        }
        return 100 * volume / maxVolume;
    }
}
