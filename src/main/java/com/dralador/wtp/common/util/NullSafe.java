package com.dralador.wtp.common.util;

/**
 * Null checks, and the conversion between UPnP times ("H+:MM:SS[.F]") and the millisecond
 * positions the players and seek steps use.
 */
public class NullSafe {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * "01:02:03" gives 3723000. null, empty, "NOT_IMPLEMENTED" and other text without numbers give
     * 0; a fraction of a second is dropped.
     */
    public static int toInt(String time) {
        // Hours, minutes and seconds are all required, so "2:03" and "-1:00:00" give 0.
        if (time == null || !time.matches("\\d+:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) {
            return 0;
        }
        // Splitting on '.' as well puts any fraction in parts[3], which is ignored.
        String[] parts = time.split("[:.]");
        int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                + Integer.parseInt(parts[2]);
        return seconds * 1000;
    }

    /**
     * A position in milliseconds as "HH:MM:SS", the form a UPnP seek takes: 3723000 gives
     * "01:02:03". Negative positions give "00:00:00".
     */
    public static String formatSeconds(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        // Hours are not capped at 24: 90000000 gives "25:00:00".
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
