package com.dralador.tracker.util;

import com.dralador.tracker.interval.TrackerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Http {
    private static final String TAG = "Http";

    /**
     * GETs the URL (the SDK's own hosts resolved by TrackerConfig.resolve) and returns the body, or
     * null on a failure or a status other than 2xx. userAgent, when not null, is sent as the
     * User-Agent header.
     */
    public static byte[] get(String url, String userAgent) {
        HttpURLConnection connection = null;
        try {
            // Only the resolved URL is connected to; logs show the url as given.
            connection = (HttpURLConnection) new URL(TrackerConfig.resolve(url)).openConnection();
            // The cast binds before the multiply, so fractional seconds are cut first, e.g. 2.5
            // gives 2000 ms; 0 means no timeout.
            int timeout = (int) TrackerConfig.getTimeoutSeconds() * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // Any status outside 200 to 299 returns null, just like an I/O failure.
            if (connection.getResponseCode() / 100 != 2) {
                Logger.error(TAG, "HTTP " + connection.getResponseCode() + " for " + url);
                return null;
            }
            return IoUtils.readBytes(connection.getInputStream());
        } catch (IOException e) {
            Logger.errorWithException(TAG, "GET failed: " + url, e);
            return null;
        } finally {
            // Runs on every path, including both returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
