/*
 * Time source for file sessions, adding a server time to PlaybackTimes.
 */
package com.dralador.tracker.provider;

import java.util.Date;

public abstract interface LiveProgress extends PlaybackTimes {
	public Date getServerTime();
}
