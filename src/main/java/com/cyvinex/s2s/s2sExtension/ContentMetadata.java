package com.cyvinex.s2s.s2sExtension;

import java.util.Map;

/**
 * Metadata for the content stream. contentId and streamStart stay null until their setters run;
 * the getters replace null with defaults.
 */
public class ContentMetadata {
    //region Properties
    private String contentId;
    private String streamStart;
    private Map<String, Object> customParams;
    //endregion

    //region Constructor
    public ContentMetadata(Map<String, Object> customParams) {
        // The map is stored by reference, so later changes to it are visible through
        // getCustomParams.
        this.customParams = customParams;
    }
    //endregion

    //region Getters

    /**
     * getContentId
     * @return contentId or default
     */
    public String getContentId() {
        // An unset content ID is reported as the literal "default".
        return contentId == null ? "default" : contentId;
    }

    /**
     * getCustomParams
     * @return customParams
     */
    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    /**
     * getStreamStart
     * @return streamStart or "" for live event only
     */
    public String getStreamStart() {
        // An unset stream start is reported as an empty string.
        return streamStart == null ? "" : streamStart;
    }
    //endregion

    //region Setter

    /**
     * Set the content ID.
     * @param contentId is the content ID, it could be a metadata like program ID or anything uniquely identifying your program
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Date and time of live stream start
     * @param streamStart date and time of live stream start
     */
    public void setStreamStart(String streamStart) {
        this.streamStart = streamStart;
    }

    /**
     * Set custom parameters for supplementary metadata
     * @param customParams Map of key-value pairs to add additional metadata or override existing values
     */
    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams;
    }
    //endregion
}
