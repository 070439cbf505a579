package com.dralador.tracker.playback;

/**
 * One slot of a play's timeline with the share of it that was watched, from 0 to 1.
 */
public class PlaybackSegment {

	private final int index;

	private double coverage = 0;

	public PlaybackSegment(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void addCoverage(double share) {
		// Capped at 1 so overlapping shares never pass full, e.g. 0.7 then 0.6 gives 1.
		coverage = Math.min(1.0, coverage + share);
	}

	public double getCoverage() {
		return coverage;
	}
}
