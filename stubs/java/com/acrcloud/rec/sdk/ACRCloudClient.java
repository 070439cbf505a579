package com.acrcloud.rec.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the ACRCloud audio recognition client (the SDK and its service are not served).
 * Nothing is recorded: a recognition "hears" the TV stream named by the system property
 * wtp.acr.stream, "channelId" or "channelId,title", and about a second after it starts (or at once
 * when stopped) hands the listener the service's JSON on the main thread: status code 0 with the
 * stream under metadata.streams, or code 1001, no result, when the property is unset.
 */
public class ACRCloudClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ACRCloudConfig config;
    private Runnable pending;

    public boolean initWithConfig(ACRCloudConfig config) {
        this.config = config;
        return config != null && config.acrcloudListener != null && config.context != null;
    }

    /** Starts listening; false when not set up or already listening. */
    public boolean startRecognize() {
        if (config == null || pending != null) {
            return false;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                config.acrcloudListener.onResult(result());
            }
        };
        // The volume is reported once, at a fixed 0.5. The SDK reports it again and again while it
        // records.
        config.acrcloudListener.onVolumeChanged(0.5);
        handler.postDelayed(pending, 1000);
        return true;
    }

    /** Stops recording and recognizes what was heard so far. */
    public void stopRecordToRecognize() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            handler.post(pending);
        }
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void release() {
        cancel();
        config = null;
    }

    static String result() {
        String stream = System.getProperty("wtp.acr.stream", "").trim();
        try {
            if (stream.isEmpty()) {
                return new JSONObject().put("status", new JSONObject().put("code", 1001).put("msg", "No result")).toString();
            }
            String[] parts = stream.split(",", 2);
            JSONObject found = new JSONObject().put("channel_id", parts[0].trim())
                    .put("title", parts.length > 1 ? parts[1].trim() : parts[0].trim());
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            JSONObject metadata = new JSONObject().put("timestamp_utc", utc.format(new Date()))
                    .put("streams", new JSONArray().put(found));
            return new JSONObject().put("status", new JSONObject().put("code", 0).put("msg", "Success"))
                    .put("metadata", metadata).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
