/*
 * Timer task tracking playback position through the playing state; if tracking throws, it cancels
 * the state's timers.
 */
package com.dralador.tracker.playback;

import java.util.TimerTask;

class PositionTask extends TimerTask {

	final PlayingState owner;

	PositionTask(PlayingState state) {
		this.owner = state;
	}

	@Override
	public void run() {
		try {
			this.owner.trackPosition();
		} catch (Exception e) {
			this.owner.cancelTimers();
			e.printStackTrace();
		}

	}
}
