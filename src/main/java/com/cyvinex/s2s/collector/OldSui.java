/*
 * Holds a small record whose fields Gson writes under short JSON keys, and serializes it to JSON
 * text through toJSON.
 */
package com.cyvinex.s2s.collector;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OldSui {

    @SerializedName("id")
    private String id;

    /**
     * Written under key lt; as an int it holds 0 until set.
     */
    @SerializedName("lt")
    private int lifetime;

    @SerializedName("cd")
    private int creationDate;

    @SerializedName("ai")
    private String advertisingId;

    @SerializedName("dt")
    private String deviceType;

    @SerializedName("o")
    private String operatingSystem;

    @SerializedName("t")
    private String sensicTechId;

    public String getId() {
        return id;
    }

    int getLifetime() {
        return lifetime;
    }

    void setId(String id) {
        this.id = id;
    }

    void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    /**
     * Builds a fresh Gson per call; by default Gson skips null fields, so unset strings are left
     * out of the output.
     */
    public String toJSON() {
        return new Gson().toJson(this);
    }

    public OldSui() {}

    // The argument is ignored; the instance starts with an empty id.
    public OldSui(String s) {
        this.id = "";
    }


}
