package com.dralador.tracker.provider;

/**
 * Base timing source that every PlayLogic time source implements.
 */
public abstract interface PlaybackTimes {
	public abstract double getDuration();
	public abstract double getPosition();
}
