/*
 * Timer task whose each run makes its playing state record a buffer sample.
 */
package com.dralador.tracker.playback;

import java.util.TimerTask;

class BufferTask extends TimerTask {

	final PlayingState owner;

	BufferTask(PlayingState state) {
		this.owner = state;
	}

	@Override
	public void run() {
		this.owner.countBuffer();
	}
}
