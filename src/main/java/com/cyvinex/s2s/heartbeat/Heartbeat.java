/*
 * Runs heartbeat callbacks on the main looper at times taken from the HeartbeatSettings interval
 * list. start() schedules one-shot beats at the running sums of every interval but the last, then
 * a final timeout that beats once and starts a loop repeating at the last interval. Every beat
 * passes through buildHeartbeatEvent, which counts beats and stops everything once the configured
 * maximum is reached. start() calls stop() first, so an old schedule never runs alongside a new
 * one.
 */
package com.cyvinex.s2s.heartbeat;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;

public class Heartbeat {

    /**
     * Each interval unit becomes this many milliseconds when a delay is posted.
     */
    protected Long milliseconds = 1000L;
    private Handler heartbeatInterval;
    private int heartbeatNumber = 0;
    private Handler[] timeouts = new Handler[0];
    private final IHeartbeatCallback buildHeartbeat;
    private final HeartbeatSettings heartbeatConfig;

    public Heartbeat(IHeartbeatCallback onHeartbeat, HeartbeatSettings configuration) {
        this.buildHeartbeat = onHeartbeat;
        this.heartbeatConfig = configuration;
    }

    /*
     * Start the heartbeat, resting time between beats is provided via interval[]
     * */
    public void start() {
        stop(); //ensure no other heartbeat is running

        if (!isHeartbeatEnabled() || heartbeatConfig.interval.length < 1) { return; }

        heartbeatNumber = 0; //reset counter
        var intervals = heartbeatConfig.interval.clone();
        var finalResting = intervals[intervals.length - 1];
        var currentInterval = 0L;
        var newTimeouts = Arrays.copyOf(this.timeouts, intervals.length + 1);

        // With intervals {5, 10, 20} and 1000 ms per unit, this loop posts beats at 5 s and 15 s.
        // The last entry is handled below and gives a beat at 35 s, then one every 20 s.
        for (var i = 0; i < (intervals.length - 1); i++) {
            currentInterval += intervals[i];
            newTimeouts[i] = setTimeout(() -> buildHeartbeatEvent(this), currentInterval * milliseconds);
        }

        final var i = newTimeouts.length-1;
        currentInterval = currentInterval + finalResting;
        newTimeouts[i] = setTimeout(() -> {
            buildHeartbeatEvent(this); // finalResting countdown has finished, which means that now's the time for our last or only heartbeat
            setInterval(() -> buildHeartbeatEvent(this),finalResting * milliseconds);
        }, currentInterval * milliseconds);

        timeouts = newTimeouts;

    }

    /*
     * Cancels the existing timers for heartbeat
     * */
    public void stop() {
        for (var handler: timeouts) {
            if (handler != null) {
                handler.removeMessages(0);
            }
        }
        if (heartbeatInterval != null) {
            heartbeatInterval.removeMessages(0);
            heartbeatInterval = null;
        }

        timeouts = new Handler[0];
    }

    /**
     * True only after the final timeout has fired and the repeating loop has started; while the
     * early one-shot beats are still pending, this returns false.
     */
    public boolean isHeartbeatActive() {
        return heartbeatInterval != null;
    }

    /*
     * Go through the existing intervals and find the biggest resting time value
     * */
    public Long getMaxHeartbeatInterval() {
        var maxInterval = 0L;
        if (!isHeartbeatEnabled() || heartbeatConfig.interval.length <= 0) return maxInterval;

        for (var currItem: heartbeatConfig.interval) {
            if (currItem > maxInterval) maxInterval = currItem;
        }

        return maxInterval;
    }

    /**
     * A tick that finds the maximum already reached calls stop() instead of the callback. With a
     * maximum of 3, the callback runs three times and the fourth tick ends the schedule.
     */
    protected void buildHeartbeatEvent(Heartbeat hb) {
        if (hb.isMaxHeartbeatReached()) {
            hb.stop();
        } else {
            hb.heartbeatNumber++;
            hb.buildHeartbeat.onCompletion();
        }
    }

    protected boolean isHeartbeatEnabled() {
        return heartbeatConfig.enabled;
    }

    protected boolean isMaxHeartbeatReached() {
        // A maximum of 0 means no limit.
        return heartbeatConfig.maximum != 0 && heartbeatNumber >= heartbeatConfig.maximum;
    }

    public Handler setTimeout(IHeartbeatCallback callback, Long delay) {
        var handler = new Handler(Looper.getMainLooper());
        handler.postAtTime(callback::onCompletion, SystemClock.uptimeMillis() + delay);
        return handler;
    }

    public void setInterval(IHeartbeatCallback callback, Long delay) {
        heartbeatInterval = new Handler(Looper.getMainLooper());
        observeTime(callback, delay);
    }

    /**
     * Re-posts itself after each callback. Once stop() sets heartbeatInterval to null, the next
     * pass returns here and the loop ends.
     */
    public void observeTime(IHeartbeatCallback callback, Long delay) {
        if (heartbeatInterval == null) {
            return;
        }
        heartbeatInterval.postDelayed(() -> {
            callback.onCompletion();
            observeTime(callback, delay);
        }, delay);
    }
}
