/*
 * A LivePlaybackTimes wrapping a MediaPlayer; getPosition and getDuration return stored fields,
 * which start at 0 and -1.
 */
package com.dralador.tracker.provider;

import android.media.MediaPlayer;

public class PlayerTimes implements LivePlaybackTimes {
	private MediaPlayer player = null;
	private double position = 0;
	private double duration = -1;

	public PlayerTimes(MediaPlayer aPlayer) {
		this.player = aPlayer;
	}

	public MediaPlayer getPlayer() {
		return this.player;
	}

	@Override
	public double getDuration() {
		return this.duration;
	}

	public void setDuration(double aDuration) {}

	@Override
	public double getPosition() {
		return this.position;
	}

	public void setPosition(double aPosition) {}
}
