/*
 * Reads the app's channel id from a constant and the versionCode and versionName from the package
 * manager, falling back when the package lookup fails.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralador.wtp.common.config.AppConstants;

/**
 * The app's channel and version.
 */
public class ChannelUtils {

    /**
     * The context is not read; the channel comes from AppConstants.APP_CHANNEL_ID.
     */
    public static String getChannelId(Context context) {
        return AppConstants.APP_CHANNEL_ID;
    }

    /** versionCode of the installed app, 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** versionName of the installed app, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which holds both version fields. A
            // NameNotFoundException gives null, and each caller maps null to its own default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
