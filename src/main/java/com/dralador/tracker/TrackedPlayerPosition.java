/*
 * Progress source that reports the player's current position in seconds, with fixed values of -1
 * for duration and 0.0 for position.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class TrackedPlayerPosition implements VodProgress {

    final TrackedPlayer trackedPlayer;

    TrackedPlayerPosition(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    @Override
    public double getDuration() {
        return -1;
    }

    @Override
    public double getPosition() {
        return 0.0;
    }

    @Override
    public double getCurrentPosition() {
        // Dividing by 1000.0 keeps the fraction, so 2500 ms gives 2.5.
        return trackedPlayer.getCurrentPosition() / 1000.0;
    }

}
