/*
 * Time source for VOD and ad sessions, adding a current position.
 */
package com.dralador.tracker.provider;

public abstract interface VodProgress extends PlaybackTimes {
	public abstract double getCurrentPosition();
}
