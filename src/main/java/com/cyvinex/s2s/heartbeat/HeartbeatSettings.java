package com.cyvinex.s2s.heartbeat;

/**
 * Heartbeat settings as the config gives them: the resting times between beats in seconds (the
 * last one repeats), whether beats are sent, and the most beats per start (0 = unlimited).
 */
public class HeartbeatSettings {
    public long[] interval = new long[0];
    public boolean enabled;
    public int maximum;
}
