/*
 * Static helpers that each construct a builder for an Android platform type (media route, route
 * discovery preference, routing session or WebView tracing config) from their arguments and return
 * it without building; two no-argument methods do nothing.
 */
package androidx.tracing;

import android.media.MediaRoute2Info;
import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;
import android.webkit.TracingConfig;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Empty body, so calling m_3 or m$1 has no effect.
     */
    public static void m_3() {
    }

    public static void m$1() {
    }

    public static MediaRoute2Info.Builder m(String id, CharSequence name) {
        return new MediaRoute2Info.Builder(id, name);
    }

    /**
     * Overloads of m differ only by parameter types, so the argument types pick the builder.
     */
    public static RouteDiscoveryPreference.Builder m(List preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }

    /**
     * Starts from an existing session instead of an id and client package name.
     */
    public static RoutingSessionInfo.Builder m(RoutingSessionInfo routingSessionInfo) {
        return new RoutingSessionInfo.Builder(routingSessionInfo);
    }

    public static RoutingSessionInfo.Builder m(String id, String clientPackageName) {
        return new RoutingSessionInfo.Builder(id, clientPackageName);
    }

    /**
     * The only zero-argument m, returning an empty tracing-config builder.
     */
    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }
}
