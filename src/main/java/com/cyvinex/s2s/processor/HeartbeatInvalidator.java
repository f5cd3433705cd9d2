package com.cyvinex.s2s.processor;

import com.cyvinex.s2s.builder.request.RequestHeartbeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/*
 * The goal of this class is to keep track and invalidate duplicated heartbeats
 * */
public class HeartbeatInvalidator {
    private RequestHeartbeat heartbeat;
    /**
     * These fields carry state between the private steps of one call, so calls must not overlap.
     */
    private String presentationId, segmentNumber;
    /**
     * Entries are never removed. The map grows by one entry per distinct presentation and segment.
     */
    private final Map<String, Map<String, RequestHeartbeat>> mostRecentHeartbeats = new HashMap<>();

    /*
     * Checks if there exists a previous heartbeat for the same segment and marks it as not most recent.
     *
     * We create a map like the below: presentationId: { segmentNumber: RequestHeartbeat }
     * */
    public void onNewHeartbeatGenerated(RequestHeartbeat hb) {
        hb.isMostRecent = true;
        this.heartbeat = hb;
        this.presentationId = hb.getPresentationId();
        this.segmentNumber = hb.getSegmentNumber();

        // The old entry must be cleared before storing. In the other order, the lookup would find
        // the new heartbeat and clear its own flag.
        this.invalidateMostRecentHeartbeat();
        this.storeAsMostRecentHeartbeat();
    }

    private void invalidateMostRecentHeartbeat() {
        if(this.mostRecentHeartbeats.containsKey(this.presentationId) && this.mostRecentHeartbeats.get(this.presentationId).containsKey(this.segmentNumber)) {
            Objects.requireNonNull(this.mostRecentHeartbeats.get(this.presentationId).get(this.segmentNumber)).isMostRecent = false;
        }
    }

    private void storeAsMostRecentHeartbeat() {
        Map<String, RequestHeartbeat> presentationIdMap;

        if (this.mostRecentHeartbeats.containsKey(presentationId)) {
            presentationIdMap = this.mostRecentHeartbeats.get(presentationId);
        } else {
            presentationIdMap = new HashMap<>();
        }

        presentationIdMap.put(this.segmentNumber, this.heartbeat);
        // Putting the map back is needed only when the map is new. For an existing map it just
        // replaces the entry with the same map.
        this.mostRecentHeartbeats.put(this.presentationId, presentationIdMap);
    }
}
