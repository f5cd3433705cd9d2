/*
 * Drives two measurement agents from a polled player: one for content and, once ad support is
 * activated, one for ads. bindPlayer must come first, because stream IDs, ad activation and the
 * timer all read the player binding. It also hooks a lifecycle whose ON_START resets state and
 * starts a 500 ms main-looper loop. Each tick reads position, speed and volume and, through
 * checkStream, sends play or stop to the agents, with lastContentEvent and lastAdEvent making each
 * transition go out once. Backgrounding or a dead player stops both agents, flushes their storage
 * and ends the loop.
 */
package com.cyvinex.s2s.s2sExtension;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyvinex.s2s.s2sagent.S2SAgent;
import com.cyvinex.s2s.s2sagent.S2SConfig;
import com.google.ads.interactivemedia.v3.api.BaseManager;

import java.util.HashMap;
import java.util.Map;

public class S2SExtension {
    //region Properties
    private final S2SConfig config;
    private String streamId;
    private String contentId;
    private String streamStart;
    private final String adContentId;
    private Map<String, Object> customParams;
    private final Context context;
    private double currentPlayPositionSeconds;
    private double lastPlayPositionSeconds;
    private double lastAdPlayPositionSeconds;
    /**
     * Holds the latest position delta from isHugeTimeJump. The content agent's position callback
     * reads it, and checkStream zeroes it after handling a jump.
     */
    private double timeJumpSeconds;
    private float currentPlaybackSpeed;
    private int currentVolume;
    private final Long timerIntervalMS = 500L;
    private Handler timeObserver;
    private PlayerBinding playerBinding;
    /**
     * Wall-clock milliseconds at which the current ad play was sent; ad stops and the ad position
     * callback report the time elapsed since then.
     */
    long lastMillisecondsPlayAd = 0;
    protected S2SAgent contentAgent;
    protected S2SAgent adAgent;
    /**
     * The last command sent to each agent. Both start as stop, so the first playing tick sends
     * play.
     */
    private SensicEvent lastAdEvent = SensicEvent.stop;
    private SensicEvent lastContentEvent = SensicEvent.stop;
    private boolean appWentToBackground = false;
    private boolean isLive = false;
    //endregion

    //region Constructor
    public S2SExtension(S2SConfig config, ContentMetadata contentMetadata, Context context) {
        this.contentId = contentMetadata.getContentId();
        this.adContentId = "ad";
        this.customParams = contentMetadata.getCustomParams();
        this.config = config;
        this.context = context.getApplicationContext();
        this.streamStart = contentMetadata.getStreamStart();
        // Only the content agent is created here; adAgent stays null until one of the activate
        // methods runs.
        this.contentAgent = new S2SAgent(config.getUrl(),config.getMediaId(), config.getOptin(), config.getExtID(), context.getApplicationContext());
    }

    /**
     * Constructor for backwards compatibility, please use ContentMetadata for future versions
     */
    @Deprecated
    public S2SExtension(S2SConfig config, String contentId, HashMap<String, Object> mediaMetaData, Context context) {
        // Unlike the main constructor, this one leaves streamStart null; only
        // setParameters(ContentMetadata) fills it.
        this.contentId = contentId;
        this.adContentId = "ad";
        this.customParams = mediaMetaData;
        this.config = config;
        this.context = context.getApplicationContext();
        this.contentAgent = new S2SAgent(config.getUrl(),config.getMediaId(), config.getOptin(), config.getExtID(), context.getApplicationContext());
    }
    //endregion

    //region Setter

    /**
     * Configurate additional meta data of the content
     * @param contentId is the content ID, it could be a metadata like program ID or anything uniquely identifying your program
     * @param customparams Set custom parameters for supplementary metadata. Map of key-value pairs to add additional metadata or override existing values.
     */
    @Deprecated
    public void setParameters(String contentId, HashMap<String, Object> customparams){
        this.contentId = contentId;
        this.customParams = customparams;
        // Needs a bound player, because getStreamId reads the binding's video URL.
        this.streamId = getStreamId();
    }

    /**
     * Configurate additional meta data of the content
     */
    public void setParameters(ContentMetadata contentMetadata){
        this.contentId = contentMetadata.getContentId();
        this.customParams = contentMetadata.getCustomParams();
        this.streamStart = contentMetadata.getStreamStart();
        this.streamId = getStreamId();
    }
    //endregion

    //region Private Methods

    private String getStreamId() {
        // Falls back to a random number as text when the URL is null or empty, so without a URL
        // every call yields a different ID.
        return playerBinding.getVideoURL() != null && !playerBinding.getVideoURL().isEmpty() ? playerBinding.getVideoURL() :  "" + Math.random();
    }
    //endregion

    //region Binding
    /**
     * Bind the player to the sensic tracker.
     * The player must implement the PlayerBinding, the appropriate lifecycle is selected by the
     * player implementation. If the player has no predefined lifecycleOwner, you can get an object
     * of it by instantiating {@link ProcessLifecycleOwner}.
     **/
    public void bindPlayer(PlayerBinding player, LifecycleOwner lifecycleOwner){
        this.playerBinding = player;
        streamId = this.getStreamId();
        contentAgent.setStreamPositionCallback(() -> {
            // When the stored delta is at least 1.5 s either way (500 / 1000 * 3), the agent gets
            // lastPlayPositionSeconds in ms instead of the player's position. During the jump tick
            // that is still the pre-jump value, so 10.0 s gives 10000.
            if(Math.abs(timeJumpSeconds) >= timerIntervalMS / 1000.0 * 3)
                return (int) (lastPlayPositionSeconds * 1000);
            return playerBinding.getStreamPositionCallback().onCallback();
        });
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Each start resets the tracking state and starts a new polling loop. ON_STOP only
            // sets the flag, and the next tick acts on it.
            if (event == Lifecycle.Event.ON_START){
                    appWentToBackground = false;
                    prepare();
                    postTimeHandler();
            }
            else if (event == Lifecycle.Event.ON_STOP){
                appWentToBackground = true;
            }

        });
    }

    /**
     * Resetting both remembered events to stop means a player that is already playing gets a fresh
     * play on the first tick. Volume 0 and speed 1 are the baselines the checkers compare against.
     */
    private void prepare() {
        currentPlayPositionSeconds = 0;
        lastPlayPositionSeconds = 0;
        lastAdEvent = SensicEvent.stop;
        lastContentEvent = SensicEvent.stop;
        currentVolume = 0;
        currentPlaybackSpeed = 1F;
    }

    //endregion

    //region TimeObserver
    private void postTimeHandler() {
        if(timeObserver != null){
            timeObserver.removeMessages(0);
        }
        // A new main-looper handler is made on every ON_START. The first observeTime runs at once
        // and schedules the first check 500 ms later.
        timeObserver = new Handler(Looper.getMainLooper());
        timeObserver.postDelayed(this::observeTime, 0L);
    }

    private void observeTime() {
        // Each run schedules one delayed check. That check calls observeTime again only on the
        // buffering and normal paths, so backgrounding or a dead player ends the loop.
        timeObserver.postDelayed(() -> {
            if (appWentToBackground) {
                stopAgents();
                flushStorage();
                return;
            }
            if (playerBinding.isPlayerDead()) {
                stopAgents();
                flushStorage();
                return;
            }
            // While the player is buffering or idle, the agents are stopped but both positions are
            // left untouched, and polling continues.
            if (playerBinding.isBufferingOrIdle()) {
                stopAgents();
                observeTime();
                return;
            }
            // Negative player positions are clamped to 0 before milliseconds are converted to
            // seconds.
            currentPlayPositionSeconds = Math.max(playerBinding.getCurrentPosition(), 0) / 1000.0;
            playbackSpeedChecker();
            volumeChecker();
            checkStream();
            // Must follow checkStream, which still needs the previous position to measure the jump
            // and to stop content at the pre-jump point.
            lastPlayPositionSeconds = currentPlayPositionSeconds;
            if (playerBinding.isPlayingAd()) {
                // Kept apart so that while an ad plays, a jump is measured against the last tick
                // that was also an ad.
                lastAdPlayPositionSeconds = currentPlayPositionSeconds;
            }
            observeTime();
        }, timerIntervalMS);
    }

    private void checkStream(){
        // A jump stops whatever is playing, with content stopped at its pre-jump position, and
        // returns. The next tick with normal motion sends play again through the branches below.
        if (isHugeTimeJump()) {
            if(lastAdEvent == SensicEvent.play){
                adAgent.stop((System.currentTimeMillis() - lastMillisecondsPlayAd));
                lastAdEvent = SensicEvent.stop;
            }
            if(lastContentEvent == SensicEvent.play){
                contentAgent.stop((long)( lastPlayPositionSeconds*1000));
                lastContentEvent = SensicEvent.stop;
            }
            timeJumpSeconds = 0;
            return;
        }
        if(!playerBinding.isPlaying()){
            stopAgents();
        }
        else if(playerBinding.isPlayingAd()){
            // Reaching this branch requires adAgent to have been created by an activate method.
            // Content is stopped without a position, and the ad stream ID is the content stream ID
            // with "ads" appended.
            if(lastContentEvent == SensicEvent.play){
                contentAgent.stop();
                lastContentEvent = SensicEvent.stop;
            }
            if(lastAdEvent != SensicEvent.play) {
                lastMillisecondsPlayAd = System.currentTimeMillis();
                adAgent.playStreamOnDemand(adContentId, streamId + "ads", getOptions(), customParams);
                lastAdEvent = SensicEvent.play;
            }
        }
        else {
            if(lastAdEvent == SensicEvent.play){
                adAgent.stop((System.currentTimeMillis() - lastMillisecondsPlayAd));
                lastAdEvent = SensicEvent.stop;
            }
            if(lastContentEvent != SensicEvent.play){
                playContentAgent();
                lastContentEvent = SensicEvent.play;
            }
        }
    }

    private void stopAgents(){
        // The ad stop carries the wall-clock milliseconds since its play. Content stops at the
        // last position, except for live streams, which stop without one.
        if(lastAdEvent == SensicEvent.play && adAgent != null){
            adAgent.stop((System.currentTimeMillis() - lastMillisecondsPlayAd));
            lastAdEvent = SensicEvent.stop;
        }
        if(lastContentEvent == SensicEvent.play){
            if(isLive) {
                contentAgent.stop();
            }
            else {
                contentAgent.stop((long)( lastPlayPositionSeconds*1000));
            }
            lastContentEvent = SensicEvent.stop;
        }
    }

    private void flushStorage() {
        if (adAgent != null)
            adAgent.flushEventStorage();
        if (contentAgent != null)
            contentAgent.flushEventStorage();
    }

    private void playContentAgent(){
        if(playerBinding.isLiveStream()){
            long liveOffsetMs = playerBinding.getCurrentLiveOffsetMs();
            // The live offset is narrowed to int. isLive is set here and nothing in this class
            // sets it back to false, so every later content stop sends no position.
            contentAgent.playStreamLive(this.contentId, streamStart, (int) liveOffsetMs, streamId, getOptions(), this.customParams);
            isLive = true;
        }
        else {
            contentAgent.playStreamOnDemand(this.contentId, this.streamId, getOptions(), this.customParams);
        }
        lastContentEvent = SensicEvent.play;
    }

    private void volumeChecker(){
        // A change is reported only while content plays, yet currentVolume is updated regardless.
        // A change made while stopped is therefore not sent on its own; it travels in getOptions
        // on the next play.
        if(currentVolume != playerBinding.getVolume() && lastContentEvent == SensicEvent.play) {
            contentAgent.volume(playerBinding.getVolume() + "");
        }
        currentVolume = playerBinding.getVolume();
    }

    private void playbackSpeedChecker(){
        // A speed change restarts the content stream with fresh options, under the same stream ID.
        if(currentPlaybackSpeed != playerBinding.getPlayBackSpeed()  && lastContentEvent == SensicEvent.play) {
            contentAgent.stop();
                if(playerBinding.isLiveStream()){
                    long liveOffsetMs = playerBinding.getCurrentLiveOffsetMs();
                    contentAgent.playStreamLive(this.contentId, streamStart, (int) liveOffsetMs, streamId, getOptions(), this.customParams);
                }
                else {
                    contentAgent.playStreamOnDemand(this.contentId, streamId, getOptions(), this.customParams);
                }
        }
        // Tracked every tick, so only changes seen while content is playing trigger the restart.
        currentPlaybackSpeed = playerBinding.getPlayBackSpeed();
    }

    private boolean isHugeTimeJump() {
        // During an ad the comparison uses the last ad tick's position, otherwise the last tick's
        // position. The delta is stored for the position callback.
        double lastPlayPositionSeconds = playerBinding.isPlayingAd() ? lastAdPlayPositionSeconds : this.lastPlayPositionSeconds;
        double timeIntervallSeconds = this.timerIntervalMS / 1000.0;
        this.timeJumpSeconds = (currentPlayPositionSeconds - lastPlayPositionSeconds);
        // The threshold is three ticks, 1.5 s either way. At normal speed a tick advances about
        // 0.5 s and stays under it, while going from 10.0 s to 8.0 s gives -2.0 and counts as a
        // jump.
        return this.timeJumpSeconds >= (timeIntervallSeconds * 3) || this.timeJumpSeconds <= -(timeIntervallSeconds * 3);
    }
    private Map<String, String> getOptions(){
        // Both values go as strings, for example volume "46" and speed "1.0".
        Map<String, String> options = new HashMap<>();
        options.put("volume", playerBinding.getVolume() + "");
        options.put("speed", playerBinding.getPlayBackSpeed() + "");
        return options;
    }
    //endregion

    //region Ad Support

    /**
     * Activate additional ad support, when using players native ad support.
     */
    public void activateNativeAdSupport(){
        adAgent = new S2SAgent(config.getUrl(), config.getMediaId(), config.getOptin(), config.getExtID(), context);
        // The ad agent's position is the milliseconds since the ad play was sent, not a player
        // position.
        adAgent.setStreamPositionCallback(() -> (int) (System.currentTimeMillis() - lastMillisecondsPlayAd));
        adAgent.setExtensionVersion("1.16.1");
        // Requires bindPlayer first, because it calls into the binding.
        playerBinding.activateAdSupport();
    }

    /**
     * Activate additional ad support, when using Google IMA ad support.
     */
    public void activateGoogleIMASupport(BaseManager baseManager){
        adAgent = new S2SAgent(config.getUrl(), config.getMediaId(), config.getOptin(), config.getExtID(), context);
        adAgent.setStreamPositionCallback(() -> (int) (System.currentTimeMillis() - lastMillisecondsPlayAd));
        adAgent.setExtensionVersion("1.16.1");
        playerBinding.activateGoogleIMASupport(baseManager);
    }
    //endregion
}
