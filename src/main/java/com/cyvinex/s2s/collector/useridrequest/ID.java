/*
 * Holds the device ids that Gson writes into a user id request. Each field is set only through its
 * setter and written under its @SerializedName key. A field that is never set stays null, and Gson
 * by default leaves null fields out of the JSON.
 */
package com.cyvinex.s2s.collector.useridrequest;

import com.cyvinex.s2s.collector.OldSui;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The device's ids in a user id request.
 */
public class ID {
    @SerializedName("instanceId")
    private String instanceID;

    @SerializedName("advertisingId")
    private String advertisingId;

    @SerializedName("suiAc")
    private String suiAc;

    @SerializedName("oldSuiAc")
    private OldSui oldSuiAc;

    @SerializedName("extId")
    private Map<String, String> extId;

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setSuiAc(String suiAc) {
        this.suiAc = suiAc;
    }

    public void setOldSuiAc(OldSui oldSuiAc) {
        this.oldSuiAc = oldSuiAc;
    }

    public void setExtId(Map<String, String> extId) {
        this.extId = extId;
    }
}
