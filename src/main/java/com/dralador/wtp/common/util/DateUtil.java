package com.dralador.wtp.common.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts in the default time zone.
 */
public class DateUtil {

    /**
     * millis as text in pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long millis, String pattern) {
        // A new format on every call, because SimpleDateFormat is not thread-safe. Uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The date that lies days before date, in the same pattern. Fields the pattern lacks are
     * today's, so "01" in "dd" gives the last day of the month before this one.
     */
    public static String offsetDate(String date, String pattern, int days) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        // parsed supplies only the fields the pattern has. The rest come from calendar, which is
        // now.
        Calendar parsed = Calendar.getInstance();
        try {
            parsed.setTime(format.parse(date));
        } catch (ParseException e) {
            // Unparseable text is returned unchanged.
            return date;
        }
        if (pattern.contains("y")) calendar.set(Calendar.YEAR, parsed.get(Calendar.YEAR));
        if (pattern.contains("M")) calendar.set(Calendar.MONTH, parsed.get(Calendar.MONTH));
        if (pattern.contains("d")) calendar.set(Calendar.DAY_OF_MONTH, parsed.get(Calendar.DAY_OF_MONTH));
        // Negative days move forward. With pattern "dd", text "05" and days 2, the result is "03".
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /**
     * Month (1-12) of the day that lies days before today.
     */
    public static int getMonthByOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // Calendar months run from 0 to 11, hence the +1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * True on the first call of each day; the day is kept as the saved play time.
     */
    public static boolean isFirstLaunchToday(Context context) {
        // The day in the default time zone. The stored value is replaced on the first call of each
        // new day.
        String today = formatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (today.equals(SharedPrefsUtils.getTodayPlayTime(context))) {
            return false;
        }
        SharedPrefsUtils.saveTodayPlayTime(context, today);
        return true;
    }
}
