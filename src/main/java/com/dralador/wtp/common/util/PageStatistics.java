package com.dralador.wtp.common.util;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for a page-view analytics service (not rebuilt): it only logs which page shows and
 * hides.
 */
public class PageStatistics {

    public static void onResume(Activity activity) {
        // Logged under the simple class name, so same-named classes in different packages look
        // alike.
        Log.d("PageStatistics", "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d("PageStatistics", "pause " + activity.getClass().getSimpleName());
    }
}
