package com.cyvinex.s2s.s2sExtension;

/**
 * The last event S2SExtension sent to an agent.
 */
public enum SensicEvent {
    play,
    stop
}
