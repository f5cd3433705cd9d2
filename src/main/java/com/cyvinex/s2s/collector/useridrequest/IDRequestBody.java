/*
 * Builds the JSON body of an ID request with Gson, which writes each field under its
 * @SerializedName key. Every constructor sets source and version to fixed values. The two longer
 * constructors also wrap the consent flag in Privacy, store the tracking flag and fill a new ID
 * with the identifiers they are given. toJSON returns a compact string and toFormattedJSON returns
 * the same content pretty-printed.
 */
package com.cyvinex.s2s.collector.useridrequest;

import com.cyvinex.s2s.collector.OldSui;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class IDRequestBody {
    @SerializedName("source")
    private final String source;

    @SerializedName("version")
    private final String version;

    @SerializedName("privacy")
    private Privacy privacy;

    @SerializedName("tracking")
    private boolean tracking;

    @SerializedName("id")
    private ID id;

    /**
     * Leaves privacy and id null and tracking false; by default Gson leaves null fields out, so
     * only source, version and tracking are written.
     */
    public IDRequestBody() {
        this.source = "sensic-sdk-android";
        this.version = "2";
    }

    public IDRequestBody(String instanceID, Boolean consent, boolean limitAdTrackingFlag, String suiAc, OldSui oldSuiAc, String advertisingId, Map<String, String> extId) {
        this.source = "sensic-sdk-android";
        this.version = "2";
        this.privacy = new Privacy(consent);
        this.tracking = limitAdTrackingFlag;

        this.id = new ID();
        this.id.setInstanceID(instanceID);
        this.id.setAdvertisingId(advertisingId);
        this.id.setSuiAc(suiAc);
        this.id.setOldSuiAc(oldSuiAc);
        this.id.setExtId(extId);
    }

    /**
     * Minimal configuration for the http body json
     */
    public IDRequestBody(String instanceID, boolean consent, boolean isLat) {
        this.source = "sensic-sdk-android";
        this.version = "2";
        this.privacy = new Privacy(consent);
        this.tracking = isLat;

        this.id = new ID();
        this.id.setInstanceID(instanceID);
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
    public String toFormattedJSON() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }

}
