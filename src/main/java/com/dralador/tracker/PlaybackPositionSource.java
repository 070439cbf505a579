package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

/**
 * Adapter that satisfies the VodProgress contract by delegating to the
 * given TrackedMediaPlayer.
 */
class PlaybackPositionSource implements VodProgress {
    final TrackedMediaPlayer videoPlayer;

    PlaybackPositionSource(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    /**
     * Duration is always reported as -1 and position as 0.
     */
    @Override
    public double getDuration() {
        return -1;
    }

    @Override
    public double getPosition() {
        return 0;
    }

    /**
     * Converts the player's position from milliseconds to seconds, e.g. 12500 ms becomes 12.5.
     */
    @Override
    public double getCurrentPosition() {
        return videoPlayer.getCurrentPosition() / 1000.0;
    }
}
