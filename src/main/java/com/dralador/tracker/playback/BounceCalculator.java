package com.dralador.tracker.playback;

import com.dralador.tracker.interval.TrackerConfig;

/**
 * Works out a report's bounce flag from what was watched: a VOD whose watched share of its slots
 * is under the bounce threshold, or a live or short-form play of fewer seconds than the minimum
 * interval.
 */
public class BounceCalculator {

	public boolean isVodBounce(PlaybackSegment[] slots, int playedSeconds) {
		// No slots at all counts as a bounce.
		if (slots == null || slots.length == 0) {
			return true;
		}
		double watched = 0;
		for (PlaybackSegment slot : slots) {
			// A null slot adds nothing but still counts in the divisor, e.g. coverages 1, 0.5 and
			// null give 1.5 / 3 = 0.5.
			if (slot != null) {
				watched += slot.getCoverage();
			}
		}
		// Strictly below: a share equal to the threshold is not a bounce.
		return watched / slots.length < TrackerConfig.getBounceThreshold();
	}

	public boolean isLiveBounce(int playedSeconds) {
		return playedSeconds < TrackerConfig.getMinIntervalSeconds();
	}

	public boolean isSfBounce(int playedSeconds) {
		return isLiveBounce(playedSeconds);
	}
}
