/*
 * Timer task whose each run tracks the sfpl position against server time.
 */
package com.dralador.tracker.playback;

import java.util.TimerTask;

class SfTimeTask extends TimerTask {

	final PlayingState owner;

	SfTimeTask(PlayingState state) {
		this.owner = state;
	}

	@Override
	public void run() {
		this.owner.trackSfPosition();
	}
}
