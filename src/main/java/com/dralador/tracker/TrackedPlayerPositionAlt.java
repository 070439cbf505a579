/*
 * Progress source passed to PlayFactory for VOD and AD types. It returns the live position in
 * seconds, with duration fixed at -1 and position at 0.0.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class TrackedPlayerPositionAlt implements VodProgress {


    final TrackedPlayer trackedPlayer;

    TrackedPlayerPositionAlt(final TrackedPlayer trackedPlayer) {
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
        return trackedPlayer.getCurrentPosition() / 1000.0;
    }

}
