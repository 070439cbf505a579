package com.dralador.tracker;

import android.content.Context;
import android.os.Build;

import com.dralador.tracker.play.BasePlay;
import com.dralador.tracker.play.FilePlay;
import com.dralador.tracker.play.LivePlay;
import com.dralador.tracker.play.VodPlay;
import com.dralador.tracker.provider.IpInfoProvider;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.storage.PrefsManager;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.interval.TrackerConfig;
import com.dralador.tracker.util.CodeGenerator;
import com.dralador.tracker.util.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * One instance per app key, kept in a static map; instances are created once and never removed.
 */
public class Tracker {

    /**
     * Not synchronized, so getInstance is not safe to race from several threads.
     */
    private static HashMap instances = new HashMap();
    private static String currentKey;

    /**
     * Static and overwritten by every new instance, so all instances use the most recently
     * supplied context.
     */
    private static WeakReference<Context> contextRef;
    private static String serverUrl;

    private String sessionKey = null;
    private String sessionName = "";
    private String cookieId;

    private static String platform = "Android";
    private static String defaultValue = "-";
    private static String osVersion = "Android" + Build.VERSION.RELEASE;

    public static IdListener idListener = null;

    private int sequence;
    private HashMap listeners;

    private Tracker(Context context, String serUrl) {
        // The cookie field starts as the server URL; getCookieId only replaces it when that is
        // null or empty.
        cookieId = serUrl;
        listeners = null;
        listeners = new HashMap();
        contextRef = new WeakReference<Context>(context);
    }

    public static Tracker getInstance(String appkey, Context context, String serUrl) {
        // A null or empty URL keeps the previously stored static one.
        if (serUrl != null && !"".equals(serUrl)) {
            serverUrl = serUrl;
        }
        // For an existing key the context and URL arguments have no effect on that instance.
        if (!instances.containsKey(appkey)) {
            Tracker instance = new Tracker(context, serverUrl);
            instance.sessionKey = appkey;
            instance.sessionName = appkey;
            instance.runSessionInit();
            instances.put(appkey, instance);
            // currentKey, used by getNewUserFlag, names the most recently created instance, not
            // the last one requested.
            currentKey = appkey;
            IpInfoProvider.init(context);
            return instance;
        } else {
            return (Tracker) instances.get(appkey);
        }
    }

    public static void setSendInterval(double time) {
        TrackerConfig.setSampleRatio(time);
    }

    public static void setHeaders(String[] headers) {
        TrackerConfig.setEndpoints(headers);
    }

    /**
     * Despite the name, the value is passed on as the foreground interval in seconds.
     */
    public static void setLogLevel(int level) {
        TrackerConfig.setForegroundIntervalSeconds(level);
    }

    /**
     * Despite the name, the value is passed on as the background interval in seconds.
     */
    public static void setBatchSize(int size) {
        TrackerConfig.setBackgroundIntervalSeconds(size);
    }

    public LivePlay createLiveSession(DeviceReport videoInfo, LivePlaybackTimes timeSource) {
        // Returns null without creating a session when device info or its deviceId is missing.
        if (videoInfo == null || videoInfo.deviceId == null) return null;
        String num = CodeGenerator.generateCode();
        // contextRef.get() may be null once the context is collected.
        LivePlay liveTracker = new LivePlay(num, sessionKey, videoInfo, timeSource, contextRef.get());
        registerSession(num, liveTracker);
        return liveTracker;
    }

    public FilePlay createSfSession(DeviceReport videoInfo, LiveProgress timeSource) {
        if (videoInfo == null || videoInfo.deviceId == null) return null;
        String num = CodeGenerator.generateCode();
        FilePlay fileTracker = new FilePlay(num, sessionKey, videoInfo, timeSource, contextRef.get());
        registerSession(num, fileTracker);
        return fileTracker;
    }

    public VodPlay createVodSession(DeviceReport videoInfo, VodProgress timeSource) {
        if (videoInfo == null || videoInfo.deviceId == null) return null;
        String num = CodeGenerator.generateCode();
        VodPlay vodTracker = new VodPlay(num, sessionKey, videoInfo, timeSource, contextRef.get());
        registerSession(num, vodTracker);
        return vodTracker;
    }

    public void registerSession(String current, BasePlay listener) {
        listeners.put(current, listener);
    }

    /**
     * Passes the flag to the session keyed by lastCookie, if present, and always unregisters
     * comCookie.
     */
    public void notifyListener(String comCookie, String lastCookie, Boolean event) {
        if (lastCookie != null && listeners.get(lastCookie) != null) {
            BasePlay session = (BasePlay) listeners.get(lastCookie);
            session.setFlag(comCookie, event);
        }
        listeners.remove(comCookie);
    }

    public String getCookieId() {
        // On first use a generated id is persisted under the app's prefs; a fresh id also marks
        // the user as new ("nu" = "1").
        if (cookieId == null || cookieId.isEmpty()) {
            PrefsManager preferences = PrefsManager.getInstance(sessionName, contextRef.get());
            String value = preferences.getValue("GVDTRACKERCookieIDKey");
            if (value == null) {
                cookieId = CodeGenerator.generateCode();
                PrefsManager.getInstance(sessionName, contextRef.get()).setValue("GVDTRACKERCookieIDKey", cookieId);
                preferences.setValue("nu", "1");
            } else {
                try {
                    cookieId = value;
                } catch (Exception e) {
                    Logger.error("GetCookie", e.getLocalizedMessage());
                }
            }
        }
        return cookieId;
    }

    /**
     * Returns "0" when no context or preferences are available, and "1" when the flag was never
     * stored.
     */
    public static String getNewUserFlag() {
        if (contextRef.get() == null) {
            return "0";
        }
        PrefsManager preferences = PrefsManager.getInstance(currentKey, contextRef.get());
        if (preferences == null) {
            return "0";
        } else {

            String nu = preferences.getValue("nu");
            if (nu == null || "".equals(nu)) {
                nu = "1";
                preferences.setValue("nu", nu);
            }
            return nu;
        }
    }

    /**
     * Geo lookup runs on its own thread so getInstance does not block on it.
     */
    private void runSessionInit() {
        SessionInitTask sessionInitTask = new SessionInitTask(this);
        new Thread(sessionInitTask).start();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionName() {
        return sessionName;
    }

    public static void setPlatform(String plat) {
        platform = plat;
    }

    public static String getPlatform() {
        return platform;
    }

    public static void setDefaultValue(String value) {
        defaultValue = value;
    }

    public static String getDefaultValue() {
        return defaultValue;
    }

    public static void setOsVersion(String version) {
        osVersion = version;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    // The listener is not stored; this is a no-op.
    public static void setIdListener(IdListener listener) {

    }

    public interface IdListener {
        void onIdReady(String cookieId);
    }


}
