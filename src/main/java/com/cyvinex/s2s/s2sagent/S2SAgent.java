/*
 * Events are built as ordered maps on the caller's thread and added to a shared list under that
 * list's lock, and each addition queues sendStorage. While the user id is missing, sendStorage
 * first fetches the config and the id. It then posts one JSON array and clears exactly the items
 * it looked at, so events added during a send wait for the next one. A failed fetch or send leaves
 * the list as it was. Play, stop and volume update the presentation, segment and options fields
 * that every stream event copies.
 */
package com.cyvinex.s2s.s2sagent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvinex.s2s.builder.request.RequestHeartbeat;
import com.cyvinex.s2s.collector.OldSui;
import com.cyvinex.s2s.collector.useridrequest.IDRequestBody;
import com.cyvinex.s2s.collector.utils.CollectorSharedPrefs;
import com.cyvinex.s2s.heartbeat.Heartbeat;
import com.cyvinex.s2s.heartbeat.HeartbeatSettings;
import com.cyvinex.s2s.itemValidator.HeartbeatValidator;
import com.cyvinex.s2s.itemValidator.HeartbeatValidatorException;
import com.cyvinex.s2s.processor.HeartbeatInvalidator;
import com.cyvinex.s2s.utils.IDGen;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audience measurement agent. It loads its config (the user id and event endpoints, the heartbeat
 * settings) from the config URL, asks for the user id, and sends impressions and stream events to
 * the event endpoint. Events wait in a storage until a send succeeds, so none is lost before the
 * config and the user id are there or while the network is down; of the stored heartbeats of a
 * segment only the most recent is sent. Without opt-in the user id request carries no id of the
 * device, and no id is kept on it. Stream calls and heartbeats run on the main thread, sends on
 * the agent's own thread.
 */
public class S2SAgent {
    private static final String TAG = "S2SAgent";

    private final String configUrl;
    private final String mediaId;
    private final boolean optIn;
    private final Map<String, String> extId;
    private final Context context;
    private final String instanceId = IDGen.generateID();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs every queued sendStorage in turn, so two sends never overlap.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "s2s-agent");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Holds event maps and RequestHeartbeat objects in the order they were made, guarded by the
     * list's own monitor; only sendStorage removes items.
     */
    private final List<Object> storage = new ArrayList<>();
    private final HeartbeatInvalidator invalidator = new HeartbeatInvalidator();
    private volatile RemoteConfig config;
    private volatile String userId;
    private StreamPositionCallback positionCallback;
    private String extensionVersion;
    /**
     * Stays null until the config has loaded and the task posted by loadConfigAndUserId has run;
     * stream calls made before that get no heartbeats.
     */
    private Heartbeat heartbeat;
    private HeartbeatValidator validator;

    // The stream being measured: a presentation per stream, a segment per play of it.
    private boolean playing;
    private String contentId;
    private String streamId;
    private String presentationId;
    /**
     * 0 for the first play of a presentation, then one more for each later play of the same
     * content and stream.
     */
    private int segmentNumber;
    private long segmentStart;
    private final Map<String, String> options = new HashMap<>();

    public S2SAgent(String configUrl, String mediaId, boolean optIn, Context context) {
        this(configUrl, mediaId, optIn, null, context);
    }

    public S2SAgent(String configUrl, String mediaId, boolean optIn, Map<String, String> extId, Context context) {
        this.configUrl = configUrl;
        this.mediaId = mediaId;
        this.optIn = optIn;
        this.extId = extId;
        this.context = context.getApplicationContext();
        // Starts loading the config and user id at once, before any event is stored.
        sender.execute(this::sendStorage);
    }

    public void setStreamPositionCallback(StreamPositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    public void setExtensionVersion(String extensionVersion) {
        this.extensionVersion = extensionVersion;
    }

    public void impression(String contentId, Map<String, ?> customParams) {
        Map<String, Object> event = event("impression", contentId);
        event.put("custom", customParams);
        store(event);
    }

    public void playStreamOnDemand(String contentId, String streamId, Map<String, String> options, Map<String, Object> customParams) {
        Map<String, Object> event = play(contentId, streamId, options, customParams);
        event.put("live", false);
        store(event);
    }

    public void playStreamLive(String contentId, String streamStart, int offsetMs, String streamId, Map<String, String> options, Map<String, Object> customParams) {
        Map<String, Object> event = play(contentId, streamId, options, customParams);
        event.put("live", true);
        event.put("streamStart", streamStart);
        event.put("liveOffset", offsetMs);
        store(event);
    }

    /**
     * Stops at the position the position callback gives.
     */
    public void stop() {
        stop(position());
    }

    public void stop(long position) {
        // Only the first stop after a play stores an event. The heartbeat is stopped before the
        // stop event is stored.
        if (!playing) return;
        playing = false;
        if (heartbeat != null) heartbeat.stop();
        store(streamEvent("stop", position));
    }

    public void volume(String volume) {
        // The volume always goes into the options, but an event is stored only while playing; play
        // clears the options.
        options.put("volume", volume);
        if (playing) store(streamEvent("volume", position()));
    }

    /**
     * Sends what the storage holds now.
     */
    public void flushEventStorage() {
        sender.execute(this::sendStorage);
    }

    /**
     * Another stream begins a presentation; the same stream played again begins its next segment.
     */
    private Map<String, Object> play(String contentId, String streamId, Map<String, String> options, Map<String, Object> customParams) {
        // Example: play(A, s1) starts presentation P at segment 0. After a stop, play(A, s1) is
        // segment 1 of P. play(B, s1) starts a new presentation at segment 0. A play made while
        // already playing also counts as a new segment, and Objects.equals lets null ids match
        // each other.
        if (!Objects.equals(contentId, this.contentId) || !Objects.equals(streamId, this.streamId)) {
            presentationId = IDGen.generateID();
            segmentNumber = 0;
        } else {
            segmentNumber++;
        }
        this.contentId = contentId;
        this.streamId = streamId;
        this.options.clear();
        if (options != null) this.options.putAll(options);
        playing = true;
        segmentStart = position();
        startHeartbeat();
        Map<String, Object> event = streamEvent("play", segmentStart);
        event.put("custom", customParams);
        return event;
    }

    private void startHeartbeat() {
        // Before the config loads, heartbeat is null; the task posted by loadConfigAndUserId calls
        // this again. If the stream was stopped in between, playing is false and nothing starts.
        if (heartbeat == null || !playing) return;
        try {
            validator.start(position());
            heartbeat.start();
        } catch (HeartbeatValidatorException e) {
            Log.w(TAG, "No heartbeats for this segment: " + e.getMessage());
        }
    }

    private void onHeartbeat() {
        long position = position();
        try {
            validator.validate(position);
        } catch (HeartbeatValidatorException e) {
            Log.w(TAG, "Heartbeat skipped: " + e.getMessage());
            return;
        }
        validator.updateLastPosition(position);
        RequestHeartbeat request = new RequestHeartbeat(streamEvent("heartbeat", position));
        // Updating the most-recent marks and adding the beat under one lock means sendStorage
        // never reads the marks halfway through a change.
        synchronized (storage) {
            invalidator.onNewHeartbeatGenerated(request);
            storage.add(request);
        }
        sender.execute(this::sendStorage);
    }

    private long position() {
        return positionCallback != null ? positionCallback.onCallback() : 0;
    }

    private Map<String, Object> event(String type, String contentId) {
        // A LinkedHashMap keeps insertion order, so Gson writes the keys in this order. time is
        // taken when the event is made, not when it is sent.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("mediaId", mediaId);
        event.put("contentId", contentId);
        event.put("optin", optIn);
        event.put("extension", extensionVersion);
        event.put("time", System.currentTimeMillis());
        return event;
    }

    private Map<String, Object> streamEvent(String type, long position) {
        Map<String, Object> event = event(type, contentId);
        event.put("streamId", streamId);
        event.put("presentationId", presentationId);
        event.put("segmentNumber", segmentNumber);
        event.put("segmentStart", segmentStart);
        event.put("position", position);
        // Copied so that a later volume change does not alter events already stored.
        event.put("options", new HashMap<>(options));
        return event;
    }

    private void store(Map<String, Object> event) {
        synchronized (storage) {
            storage.add(event);
        }
        sender.execute(this::sendStorage);
    }

    // On the sender thread.
    @SuppressWarnings("unchecked")
    private void sendStorage() {
        try {
            if (userId == null) loadConfigAndUserId();
            List<Map<String, Object>> batch = new ArrayList<>();
            int taken;
            synchronized (storage) {
                // taken counts every item seen, superseded heartbeats included, so those are
                // cleared without being sent.
                taken = storage.size();
                for (Object item : storage) {
                    if (!(item instanceof RequestHeartbeat)) batch.add((Map<String, Object>) item);
                    else if (((RequestHeartbeat) item).isMostRecent) batch.add(((RequestHeartbeat) item).getEvent());
                }
            }
            for (Map<String, Object> event : batch) event.put("uid", userId);
            // If only superseded heartbeats are stored, the batch is empty and no request goes
            // out, but they are still cleared below.
            if (!batch.isEmpty()) request(config.eventUrl, gson.toJson(batch));
            synchronized (storage) {
                // Only sendStorage removes items, and it runs on one thread. So the first taken
                // items are still the ones batched, and items added during the send stay.
                storage.subList(0, taken).clear();
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Events kept for a later send: " + e);
        }
    }

    private void loadConfigAndUserId() throws IOException {
        // The config is fetched only once. When the id request below fails, the next call goes
        // straight to it.
        if (config == null) {
            RemoteConfig loaded = gson.fromJson(request(configUrl, null), RemoteConfig.class);
            config = loaded;
            // Heartbeat and validator are created on the main thread from the local loaded copy.
            // startHeartbeat then starts beats for a stream that is already playing.
            main.post(() -> {
                heartbeat = new Heartbeat(this::onHeartbeat, loaded.heartbeat);
                validator = new HeartbeatValidator(heartbeat);
                startHeartbeat();
            });
        }
        IDRequestBody body = optIn
                ? new IDRequestBody(instanceId, true, false, CollectorSharedPrefs.Companion.getCachedIDOrCreateNew(context),
                        gson.fromJson(CollectorSharedPrefs.Companion.getCachedOldSuiJson(context), OldSui.class), null, extId)
                : new IDRequestBody();
        // The answer must be a JSON object with a string uid; otherwise this throws, and
        // sendStorage keeps the events.
        userId = JsonParser.parseString(request(config.idUrl, body.toJSON())).getAsJsonObject().get("uid").getAsString();
    }

    private static String request(String url, String body) throws IOException {
        // With a null body, no output is written, so the request is a GET. Both timeouts are 10
        // seconds.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Example: 204 / 100 = 2 passes, while 304 / 100 = 3 throws.
            if (code / 100 != 2) throw new IOException(url + " answered " + code);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The config the config URL gives. */
    private static final class RemoteConfig {
        /**
         * Gson fills these by name. When the key is absent, heartbeat keeps its default settings.
         */
        String idUrl;
        String eventUrl;
        HeartbeatSettings heartbeat = new HeartbeatSettings();
    }
}
