/*
 * Sets up process-wide state at launch and holds values shared between screens. onCreate publishes
 * the instance and application context through static getters, then registers the speech SDK,
 * configures the logger and installs the crash handler, in that order. It also keeps a list of
 * activities for exitApp and a media URL with a play flag that RemoteControlActivity reads to pick
 * its mode and restore its pause icon.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.dralador.wtp.common.util.CrashHandler;

import java.util.ArrayList;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static MyApplication instance;

    private static Context appContext;

    /**
     * Computed once when the class loads, from the external storage root.
     */
    public static String liveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/live/";

    /**
     * Final and derived at class load, so reassigning liveDirectory later does not change this
     * path.
     */
    public static final String imageDirectory = liveDirectory + "image/";

    public static BluetoothSocket bluetoothSocket;

    /**
     * Filled only through addActivity; exitApp walks it to finish each one.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Null until setMedia is called; RemoteControlActivity treats a non-null value with no
     * selected device as its mode 1.
     */
    private String mediaUrl = null;

    private boolean mediaPlaying = false;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        appContext = getApplicationContext();

        // Registers the speech SDK with the application context before any screen can use it.
        SpeechUtility.createUtility(appContext, "appid=YOUR_IFLYTEK_APP_ID");

        initLogger();

        initCrashHandler();

        // Runs last, after the crash handler is in place.
        initReserved();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initReserved() {

    }

    /**
     * LogLevel.NONE turns Logger output off while keeping the tag and a three-frame method count
     * for when the level is raised.
     */
    private void initLogger() {
        //初始化日记打印
        Logger.init("WTP").methodCount(3).logLevel(LogLevel.NONE);
    }
    /**
     * 返回appContext
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 将所有的activity存起来
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 遍历所有的activity并进行结束
     */
    public void exitApp() {
        // System.exit in finally ends the process even if finishing one of the activities throws.
        try {
            for (Activity activity : activities) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /**
     * 初始化异常捕捉机制
     */
    private void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // Becomes the default handler for uncaught exceptions on every thread that sets none of
        // its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * URL and play flag are always written together, so callers that only flip the flag pass the
     * current URL back in.
     */
    public void setMedia(String url, boolean play) {
        mediaUrl = url;
        mediaPlaying = play;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean isMediaPlaying() {
        return mediaPlaying;
    }

}
