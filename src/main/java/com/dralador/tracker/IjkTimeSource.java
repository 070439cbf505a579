/*
 * VodProgress over IjkPlayerTracker with a fixed duration of -1 and position of 0;
 * getCurrentPosition divides the player's position by 1000.0, so 2500 gives 2.5.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class IjkTimeSource implements VodProgress {
    final IjkPlayerTracker player;

    IjkTimeSource(IjkPlayerTracker player) {
        this.player = player;
    }

    public double getDuration() {
        return -1;
    }

    public double getPosition() {
        return 0;
    }

    public double getCurrentPosition() {
        return player.getCurrentPosition() / 1000.0;
    }
}
