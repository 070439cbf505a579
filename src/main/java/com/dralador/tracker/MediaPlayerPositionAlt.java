/*
 * VodProgress source over a TrackedMediaPlayer. Duration is fixed at -1 and position at 0.0, while
 * the current position is read live from the player and given in seconds.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class MediaPlayerPositionAlt implements VodProgress {


    final TrackedMediaPlayer trackedMediaPlayer;

    MediaPlayerPositionAlt(final TrackedMediaPlayer trackedMediaPlayer) {
        this.trackedMediaPlayer = trackedMediaPlayer;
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
        // Dividing by 1000.0 keeps the fraction, so 1750 ms gives 1.75 seconds.
        return trackedMediaPlayer.getCurrentPosition() / 1000.0;
    }

}
