/*
 * Checks DateUtil's pattern formatting, day offsets and month lookup, and CommonUtils' month/day
 * form, against Calendar in the default time zone.
 */
package com.dralador.wtp.common.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    /**
     * The month is 1-based, so it is lowered by one for Calendar. clear() zeroes the milliseconds,
     * and the seconds are set to 42 so the minute- and day-level formats show that seconds are
     * dropped.
     */
    private static long millis(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 42);
        return calendar.getTimeInMillis();
    }

    @Test
    public void formatsInThePatternToTheMinuteOrDay() {
        long time = millis(2017, 3, 5, 14, 7);
        assertEquals("2017-03-05 14:07", DateUtil.formatDate(time, "yyyy-MM-dd HH:mm"));
        assertEquals("2017-03-05", DateUtil.formatDate(time, "yyyy-MM-dd"));
        assertEquals("03/05", CommonUtils.formatMonthDay(time));
    }

    @Test
    public void offsetsGoBackAcrossMonthEnds() {
        // Offsets count days backwards: one day back crosses the end of a leap-year February, and
        // two days back cross the end of a year.
        assertEquals("2024-02-29", DateUtil.offsetDate("2024-03-01", "yyyy-MM-dd", 1));
        assertEquals("2023-12-30", DateUtil.offsetDate("2024-01-01", "yyyy-MM-dd", 2));
    }

    @Test
    public void dayTabsCountBackFromToday() {
        Calendar day = Calendar.getInstance();
        // Offsets are applied to today's day-of-month text with the dd pattern alone. Each step
        // compares against a Calendar moved back one more day, and checks getMonthByOffset against
        // that day's 1-based month.
        String today = DateUtil.formatDate(day.getTimeInMillis(), "dd");
        for (int i = 0; i < 3; i++) {
            assertEquals(DateUtil.formatDate(day.getTimeInMillis(), "dd"), DateUtil.offsetDate(today, "dd", i));
            assertEquals(day.get(Calendar.MONTH) + 1, DateUtil.getMonthByOffset(i));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
    }
}
