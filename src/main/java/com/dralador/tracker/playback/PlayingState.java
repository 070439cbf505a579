/*
 * Playing state that, while the logic is opened, runs a 100 ms position tracker for vopl or sfpl,
 * a one-second play-time reporter and a one-second buffer sampler. Position ticks turn movement
 * between two samples into fractional coverage of fixed-length slots in the shared session
 * statistics; for sfpl a change of server date flushes the data and rebuilds the slots. Play time
 * is measured from startTime, which both the reporter and exit move to now, so consecutive reports
 * cover adjacent intervals. exit cancels the timers and adds the final partial interval.
 */
package com.dralador.tracker.playback;

import com.dralador.tracker.util.Logger;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PlayingState extends PlaybackState {

	private final int tickMs = 100;

	private final int sliceMs = 1000;

	private final int reportMs = 1000;

	private Timer progressTimer;

	private Timer timeTimer;

	private Timer bufferTimer;

	private PlaybackSegment lastSegment;

	private double lastPosition;

	private Date lastDate;

	/**
	 * Largest forward step, in seconds, between two samples that still counts as continuous
	 * playback; larger jumps or backward moves add no coverage.
	 */
	private double tolerance;

	private Date startTime;

	public PlayingState(PlayLogic logic) {
		super(logic);
		this.progressTimer = null;
		this.timeTimer = null;
		this.bufferTimer = null;
		this.lastSegment = null;
		this.lastPosition = 0.0D;
		this.lastDate = null;
		this.tolerance = 0.5D;
		this.startTime = new Date();
		this.started = false;
		this.finished = false;
	}

	@Override
	public void enter(String state) {
		Logger.info("Info", "Playing状态开始");
		super.enter(state);
		if (this.playLogic.isOpened()) {
			this.playLogic.stats().startPlayTimer();
			if (!"lvpl".equals(this.playLogic.getPlayerType())&&!"adpl".equals(this.playLogic.getPlayerType())) {
				// Seeded here so that the first tick measures from the position at entry.
				this.lastPosition = this.playLogic.getPosition();
				this.lastSegment = this.playLogic.stats().segmentAt(
						this.lastPosition);
				this.progressTimer = new Timer();
				TimerTask task= null;
				if("vopl".equals(this.playLogic.getPlayerType())){
					task = new PositionTask(this);
				}else if("sfpl".equals(this.playLogic.getPlayerType())){
					task = new SfTimeTask(this);
					// Taken from the session so that a date change since the last playing period
					// is seen on the first tick.
					this.lastDate = this.playLogic.stats().lastSeen;
				}
				this.progressTimer.schedule(task, 0L, this.tickMs);
			}

			this.startTime = new Date();
			this.timeTimer = new Timer();
			this.timeTimer.schedule(new PlayTimeTask(this), 0L, this.reportMs);
			this.bufferTimer = new Timer();
			this.bufferTimer.schedule(new BufferTask(this), 0L,
					this.sliceMs);
		}

	}

	/**
	 * Synchronized with exit so that a tick and the final count cannot both add the same interval.
	 */
	final synchronized void reportPlayTime() {
		Date now = new Date();
		int duration = this.playLogic.getDurationSeconds();
		double playSeconds = (now.getTime() - this.startTime.getTime()) / 1000.0;
		this.playLogic.stats().addTime(duration, playSeconds);
		this.startTime = now;
	}
	
	private void accumulateSegment(double position, PlaybackSegment segment) {
		// Example with 10 s slots: from 19.8 (slot 1) to 20.1 (slot 2), slot 1 gains (20 - 19.8) /
		// 10 = 0.02, slot 2 gains (20.1 - 20) / 10 = 0.01, and no slots lie between.
		if (position > this.lastPosition && position - this.lastPosition < this.tolerance) {
            double slotSeconds = this.playLogic.stats().getSlotSeconds();
            // A slot length below 0.01 s makes the division meaningless, so no coverage is added.
            if (slotSeconds < 0.01D) {
                return;
            } else if (this.lastSegment == null) {
                return;
            } else {
                if (segment.getIndex() == this.lastSegment.getIndex()) {
                    segment.addCoverage((position - this.lastPosition) / slotSeconds);
                } else {
                    // finish the previous slot, start the current one and fill the skipped slots
                    double partialExposure = (this.lastSegment.getIndex() + 1) * slotSeconds - this.lastPosition;
                    this.lastSegment.addCoverage(partialExposure / slotSeconds);
                    PlaybackSegment intermediateSegment;
                    segment.addCoverage((position - segment.getIndex() * slotSeconds) / slotSeconds);
                    int i = this.lastSegment.getIndex() + 1;
                    while (i < segment.getIndex()) {
                        intermediateSegment = this.playLogic.stats().segmentByIndex(i);
                        if(intermediateSegment!=null){
                            intermediateSegment.addCoverage(1.0D);
                        }
                        ++i;
                    }
                }
            }
        }
	}
	final void countBuffer() {
		this.playLogic.recordBuffer();
	}

	final void trackPosition() {
		double position = this.playLogic.getPosition();
		PlaybackSegment slot = this.playLogic.stats().segmentAt(position);
		// A position outside every slot changes nothing, so the next tick still measures from the
		// last valid sample.
		if (slot != null) {
			this.accumulateSegment(position, slot);
			this.lastSegment = slot;
			this.lastPosition = position;
		}

	}

	final void trackSfPosition() {
		Date date = this.playLogic.getStartDate();
		double position = this.playLogic.getPosition();
		PlaybackSegment slot = this.playLogic.stats().segmentAt(position);
		if (slot != null) {
			// First sample: the date is recorded and slotBase becomes the minute of the day, e.g.
			// 3725 s gives 62.
			if (this.lastDate == null) {
				this.playLogic.stats().lastSeen = date;
				this.playLogic.stats().slotBase = (int) Math
						.floor(this.playLogic.getPosition() / 60);
			} else if (date.getTime() != this.lastDate.getTime()) {
				this.playLogic.sendData(false);
				this.playLogic.stats().initSlots();
				this.playLogic.stats().lastSeen = date;
			} else {
				this.accumulateSegment(position, slot);
				
			}

			this.lastDate = date;
			this.lastSegment = slot;
			this.lastPosition = position;
		}

	}

	final void cancelTimers() {
		if (this.progressTimer != null) {
			this.progressTimer.cancel();
			this.progressTimer = null;
		}

		if (this.timeTimer != null) {
			this.timeTimer.cancel();
			this.timeTimer = null;
		}

		if (this.bufferTimer != null) {
			this.bufferTimer.cancel();
			this.bufferTimer = null;
		}

	}

	@Override
	public synchronized void exit(String state) {
		Logger.info("Info", "Playing状态结束");
		super.exit(state);
		if (this.playLogic.isOpened()) {
			this.playLogic.stats().stopPlayTimer();
			this.cancelTimers();
			Date now = new Date();
			int duration = this.playLogic.getDurationSeconds();
			double playSeconds = (now.getTime() - this.startTime
					.getTime()) / 1000.0;
			this.playLogic.stats().addTime(duration, playSeconds);
			this.startTime = now;
		}
	}
}
