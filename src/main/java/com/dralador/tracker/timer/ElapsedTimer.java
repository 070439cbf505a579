/*
 * Counts elapsed milliseconds by adding 100 each time a TickTask runs, which a java.util.Timer
 * does every 100 ms on its own thread. start begins counting, stop cancels the timer and task, and
 * only reset zeroes the total.
 */
package com.dralador.tracker.timer;

import java.util.Timer;
import java.util.TimerTask;

public class ElapsedTimer {
	private double elapsed = 0;
	private Timer timer = null;
	private TimerTask task;

	private static final int INTERVAL_MS = 100;
	
	public ElapsedTimer(){
		elapsed = 0;
	}
	
	final void tick(){
		elapsed += INTERVAL_MS;
	}
	
	public void start(){
		timer = new Timer();
		task = new TickTask(this);
		timer.schedule(task, 0, INTERVAL_MS);
	}
	
	public void stop(){
		if (timer != null){
			timer.cancel();
			timer = null;
		}
		
		if (task != null){
			task.cancel();
			task = null;
		}
	}	
	
	public void reset(){
		elapsed = 0;
	}
	
	public double getElapsed(){
		return this.elapsed;
	}
}
