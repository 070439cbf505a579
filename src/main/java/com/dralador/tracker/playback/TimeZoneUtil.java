package com.dralador.tracker.playback;

import java.util.TimeZone;

public class TimeZoneUtil {
	/**
	 * The device's offset from UTC in whole hours now, e.g. 8 for UTC+8.
	 */
	public static int getTimeZone() {
		// Integer division drops part hours, e.g. UTC+5:30 gives 5; the offset includes daylight
		// saving now in force.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
	}
}
