/*
 * When OTVPlayer finishes preparing, calls the caller's prepared listener first and builds a
 * session entity through createSessionEntity if none was set. It then marks the player prepared,
 * so later errors skip the failed-preparation report, and ends preparation as successful.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerPreparedForwarder implements OTVPlayer.OnPreparedListener {
    TrackedPlayerPreparedForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    final TrackedPlayer trackedPlayer;

    @Override
    public void onPrepared(OTVPlayer mp) {
        if (this.trackedPlayer.preparedListener != null) {
            this.trackedPlayer.preparedListener.onPrepared(mp);
        }
        if (this.trackedPlayer.meta == null) {
            this.trackedPlayer.meta = this.trackedPlayer.createSessionEntity(mp);
        }
        this.trackedPlayer.prepared = true;
        this.trackedPlayer.statSender.endPreparing(true, this.trackedPlayer.meta);
    }

}
