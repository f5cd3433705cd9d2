package com.cyvinex.s2s.s2sagent;

import java.util.Map;

/**
 * What an S2SAgent is built from: the config URL, the media id, the user's opt-in and the
 * external ids.
 */
public class S2SConfig {
    private final String url;
    private final String mediaId;
    private final boolean optin;
    private final Map<String, String> extID;

    public S2SConfig(String url, String mediaId, boolean optin, Map<String, String> extID) {
        this.url = url;
        this.mediaId = mediaId;
        this.optin = optin;
        this.extID = extID;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean getOptin() {
        return optin;
    }

    public Map<String, String> getExtID() {
        return extID;
    }
}
