package com.dralador.wtp.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of the pages with their own title bar.
 */
public class StatusBarUtils {

    /**
     * light: a white status bar with dark icons (API 23 and up; older versions keep the theme's).
     */
    public static void setStatusBarStyle(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other visibility flags are kept.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // A dark style leaves the bar colour as it was and only the icons change.
            if (light) activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * As setStatusBarStyle, on a window that draws its own status bar background (the drawer page).
     */
    public static void setStatusBar(Activity activity, boolean light) {
        // Transparency is set first, then the style.
        CommonUtils.setFullScreenTransparent(activity);
        setStatusBarStyle(activity, light);
    }
}
