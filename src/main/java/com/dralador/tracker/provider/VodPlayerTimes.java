/*
 * A VodProgress over a MediaPlayer: getPosition and getDuration return stored fields that start at
 * 0 and -1, while getCurrentPosition reads the player itself.
 */
package com.dralador.tracker.provider;

import android.media.MediaPlayer;

public class VodPlayerTimes implements VodProgress {
	private MediaPlayer player = null;
	private double position = 0;
	private double duration = -1;

	public VodPlayerTimes(MediaPlayer aPlayer) {
		this.player = aPlayer;
	}

	public MediaPlayer getPlayer() {
		return this.player;
	}

	@Override
	public double getDuration() {
		return this.duration;
	}

	public void setDuration(double aDuration) {

	}

	@Override
	public double getPosition() {
		return this.position;
	}

	public void setPosition(double aPosition) {

	}

	// Current player position in seconds, or -1 if unavailable.
	@Override
	public double getCurrentPosition() {
		double seconds = -1;
		if (this.player != null) {
			try {
				// The player reports milliseconds, so 2500 becomes 2.5 seconds; any exception
				// thrown here leaves the result at -1.
				seconds = ((double) this.player.getCurrentPosition()) / 1000;
			} catch (Exception ex) {
			}
		}
		return seconds;
	}
}
