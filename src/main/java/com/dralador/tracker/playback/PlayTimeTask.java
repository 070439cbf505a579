/*
 * Timer task whose each run has the playing state add elapsed play time.
 */
package com.dralador.tracker.playback;

import java.util.TimerTask;

class PlayTimeTask extends TimerTask {

	final PlayingState owner;

	PlayTimeTask(PlayingState state) {
		this.owner = state;
	}

	@Override
	public void run() {
		this.owner.reportPlayTime();
	}
}
