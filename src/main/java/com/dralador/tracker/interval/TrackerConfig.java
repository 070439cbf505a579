/*
 * Holds process-wide tracking settings in static fields: version strings, foreground and
 * background intervals, sampling and bounce ratios, collector endpoints and a shared
 * ReportIntervalPolicy. Callers read and change them through static getters and setters. resolve
 * rewrites collector URLs toward a base taken from a system property, and isSampled decides from a
 * cookie id whether a client falls inside sampleRatio.
 */
package com.dralador.tracker.interval;

import com.dralador.tracker.util.CodeGenerator;

import java.util.regex.Matcher;

public class TrackerConfig {

    public static String version = "2.0.1.0";
    private static String fallbackVersion = "2.0.0.1";

    private static int foregroundIntervalSeconds = 30;

    private static int backgroundIntervalSeconds = 30;

    public static int getForegroundIntervalSeconds() {
        return foregroundIntervalSeconds;
    }

    public static void setForegroundIntervalSeconds(int foregroundIntervalSeconds) {
        TrackerConfig.foregroundIntervalSeconds = foregroundIntervalSeconds;
    }

    public static int getBackgroundIntervalSeconds() {
        return backgroundIntervalSeconds;
    }

    public static void setBackgroundIntervalSeconds(int backgroundIntervalSeconds) {
        TrackerConfig.backgroundIntervalSeconds = backgroundIntervalSeconds;
    }

    public static String getFallbackVersion() {
        return TrackerConfig.fallbackVersion;
    }

    public static void setFallbackVersion(String fallbackVersionStr) {
        TrackerConfig.fallbackVersion = fallbackVersionStr;
    }

    public static void setEndpoints(String[] endpointStrs) {
        customEndpoints = endpointStrs;
    }

    private static final int MILLIS_PER_SECOND = 1000;

    private static double sampleRatio = 1;

    private static double backoffRatio = 0.2;

    private static double bounceThreshold = 0.2;

    private static int reportIntervalSeconds = 60;

    private static String[] defaultEndpoints = new String[]{
            "http://collector.example/t.gif"};

    private static String[] customEndpoints = null;

    public static String[] getEndpoints() {
        // Endpoints set through setEndpoints take precedence, and setting null restores the
        // default list.
        return customEndpoints == null ? defaultEndpoints : customEndpoints;
    }

    /**
     * With the system property wtp.api.base set (e.g. http://127.0.0.1:8080/), the SDK's own
     * collector and ipstore hosts are replaced by it; other URLs are kept.
     */
    public static String resolve(String url) {
        String base = System.getProperty("wtp.api.base");
        if (base == null || base.isEmpty()) return url;
        return url.replaceFirst("^http://(collector|tracker)\\.example/", Matcher.quoteReplacement(base.endsWith("/") ? base : base + "/"));
    }

    /**
     * Built once when the class loads. getIntervalPolicy, getIntervalForDuration and
     * getMaxIntervalSeconds all share this instance.
     */
    private static ReportIntervalPolicy intervalPolicy = new ReportIntervalPolicy();

    public static ReportIntervalPolicy getIntervalPolicy() {
        return intervalPolicy;
    }

    public static double getMaxIntervalSeconds() {
        // With the table the policy's constructor builds, 900 s is the largest ceiling and maps to
        // 60 s.
        return getIntervalForDuration(900);
    }

    public static double getIntervalForDuration(int duration) {
        return intervalPolicy.getIntervalFor(duration);
    }

    public static long getTimeoutSeconds() {
        return 60;
    }

    private static int minIntervalSeconds = 5;


    /**
     * Returns the same minIntervalSeconds as getMinIntervalSeconds, widened to double.
     */
    public static double getMinDelaySeconds() {
        return minIntervalSeconds;
    }

    public static double getBounceThreshold() {
        return bounceThreshold;
    }

    public static void setBounceThreshold(double bounceThreshold) throws Exception {
        // A value outside 0 to 1 throws and leaves the current threshold unchanged; 0 and 1
        // themselves are accepted.
        if (bounceThreshold < 0 || bounceThreshold > 1) {
            throw new Exception("BounceThreshold must be between 0 and 1.");
        }
        TrackerConfig.bounceThreshold = bounceThreshold;
    }

    public static int getReportIntervalSeconds() {

        return reportIntervalSeconds;
    }

    public static double getBackoffRatio() {
        return backoffRatio;
    }

    public static int getMinIntervalSeconds() {
        return minIntervalSeconds;
    }

    public static double getSampleRatio() {
        return sampleRatio;
    }

    public static void setSampleRatio(double ratio) {
        // A ratio outside 0 to 1 is silently ignored, unlike setBounceThreshold, which throws.
        if (ratio >= 0 && ratio <= 1) {
            sampleRatio = ratio;
        }
    }

    /**
     * Samples by the last three digits of the parsed code: with ratio 0.2, remainders 0 to 199 are
     * sampled. A code past the int range (parseCode wraps it negative) is read back unsigned.
     */
    public static Boolean isSampled(String cookieId) {
        int value = CodeGenerator.parseCode(cookieId);
        // Masking with 0xffffffffL widens the int to a long as an unsigned value, so -1 reads as
        // 4294967295 and lands in bucket 295.
        int bucket = (int) ((value & 0xffffffffL) % 1000);
        // With ratio 1 every bucket from 0 to 999 is sampled; with ratio 0 none is, since no
        // bucket is below 0.
        if (bucket < 1000.0 * sampleRatio) {
            return true;
        } else {
            return false;
        }

    }
}
