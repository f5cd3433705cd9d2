/*
 * Carries only the consent flag, which Gson writes under the key consent.
 */
package com.cyvinex.s2s.collector.useridrequest;

import com.google.gson.annotations.SerializedName;

public class Privacy {
    @SerializedName("consent")
    private final Boolean consent;

    public Privacy(Boolean consent) {
        this.consent = consent;
    }
}
