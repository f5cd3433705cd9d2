package com.cyvinex.s2s.s2sagent;

/**
 * Gives the agent the current stream position in milliseconds.
 */
public interface StreamPositionCallback {
    int onCallback();
}
