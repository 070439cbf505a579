package com.dralador.wtp.common.util;

/**
 * Guards list items against double taps.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts at 0, so the first click always gets through.
     */
    private static long lastClickTime;

    /**
     * True when the previous click that got through was less than a second ago.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        // Updated only when a click passes. Taps 500 ms apart therefore alternate: 0 passes, 500
        // is blocked, 1000 passes.
        lastClickTime = now;
        return false;
    }
}
