/*
 * Timer task that adds one interval to its owning ElapsedTimer each time it runs.
 */
package com.dralador.tracker.timer;

import java.util.TimerTask;

class TickTask extends TimerTask {

	final ElapsedTimer owner;
	
	TickTask(ElapsedTimer owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.tick();		
	}

}
