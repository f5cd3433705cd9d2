package com.cyvinex.s2s.builder.request;

import java.util.Map;

/**
 * One heartbeat of a stream segment. A newer heartbeat of the same presentation and segment
 * supersedes it: HeartbeatInvalidator then clears isMostRecent, and a stored heartbeat that is
 * not the most recent is dropped instead of sent.
 */
public class RequestHeartbeat {
    public boolean isMostRecent;
    private final Map<String, Object> event;

    public RequestHeartbeat(Map<String, Object> event) {
        this.event = event;
    }

    public String getPresentationId() {
        return (String) event.get("presentationId");
    }

    public String getSegmentNumber() {
        return String.valueOf(event.get("segmentNumber"));
    }

    public Map<String, Object> getEvent() {
        return event;
    }
}
