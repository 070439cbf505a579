/*
 * VodProgress source over a TrackedMediaPlayer. The current position is read live and converted
 * from milliseconds to seconds. Duration and position are fixed at -1 and 0.0.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class MediaPlayerPosition implements VodProgress {

    MediaPlayerPosition(final TrackedMediaPlayer trackedMediaPlayer) {
        this.trackedMediaPlayer = trackedMediaPlayer;
    }

    final TrackedMediaPlayer trackedMediaPlayer;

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
        // Dividing by 1000.0 keeps the fraction, so 2500 ms gives 2.5 seconds.
        return trackedMediaPlayer.getCurrentPosition() / 1000.0;
    }

}
