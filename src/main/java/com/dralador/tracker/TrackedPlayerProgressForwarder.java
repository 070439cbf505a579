/*
 * Passes OTVPlayer buffering percentage updates straight to the caller's buffering listener when
 * one is set. It reports nothing to statSender itself.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerProgressForwarder implements OTVPlayer.OnBufferingUpdateListener {

    final TrackedPlayer trackedPlayer;

    TrackedPlayerProgressForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    @Override
    public void onBufferingUpdate(OTVPlayer mp, int percent) {
        if (this.trackedPlayer.progressListener != null) this.trackedPlayer.progressListener.onBufferingUpdate(mp, percent);
    }

}
