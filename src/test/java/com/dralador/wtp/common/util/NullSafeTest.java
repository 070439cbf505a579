/*
 * Checks NullSafe's conversion between UPnP h:mm:ss time text and milliseconds, in both
 * directions.
 */
package com.dralador.wtp.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NullSafeTest {

    @Test
    public void readsUpnpTimesAsMilliseconds() {
        // Hours, minutes and seconds weigh 3600, 60 and 1 s. So 1 h 2 min 3 s is 3723 s, or
        // 3723000 ms, and a fractional .500 is dropped.
        assertEquals(3723000, NullSafe.toInt("01:02:03"));
        assertEquals(5000, NullSafe.toInt("0:00:05.500"));
        assertEquals(36000000, NullSafe.toInt("10:00:00"));
    }

    @Test
    public void missingOrUnknownTimesAreZero() {
        assertEquals(0, NullSafe.toInt(null));
        assertEquals(0, NullSafe.toInt(""));
        assertEquals(0, NullSafe.toInt("NOT_IMPLEMENTED"));
    }

    @Test
    public void formatsSeekTargetsAsHoursMinutesSeconds() {
        // Milliseconds below a whole second are cut off, and negative input comes out as zero.
        assertEquals("01:02:03", NullSafe.formatSeconds(3723999));
        assertEquals("00:00:00", NullSafe.formatSeconds(-20000));
        // a seek 30 s on from a reported position lands on the UPnP time 30 s later
        assertEquals("00:01:35", NullSafe.formatSeconds(NullSafe.toInt("00:01:05") + 30 * 1000));
    }
}
