/*
 * One callback with no arguments, run when completion is signalled.
 */
package com.cyvinex.s2s.heartbeat;

public interface IHeartbeatCallback {
    void onCompletion();
}
