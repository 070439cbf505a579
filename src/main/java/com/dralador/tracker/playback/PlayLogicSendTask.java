/*
 * Timer task whose each run asks the play logic for a periodic, unforced send.
 */
package com.dralador.tracker.playback;

import java.util.TimerTask;

class PlayLogicSendTask extends TimerTask {

	final PlayLogic playLogic;

	PlayLogicSendTask(PlayLogic playLogic) {
		this.playLogic = playLogic;
	}

	@Override
	public void run() {
		this.playLogic.sendPeriodic();
	}
}
