/*
 * Turns an OTVPlayer error into statSender reports: a flag naming the error, then an error_end
 * state. A caller listener, if set, decides the return value. Without one, and before preparation
 * finished, preparation is ended as failed with a session entity built on demand.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerErrorForwarder implements OTVPlayer.OnErrorListener {

    TrackedPlayerErrorForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    final TrackedPlayer trackedPlayer;

    @Override
    public boolean onError(OTVPlayer mp, int what, int extra) {
        // Codes 100 and 200 get their own flag names, and any other code, for example 1, is
        // flagged as unknown.
        switch (what) {
            case 100:
                trackedPlayer.statSender.checkFlag("MEDIA_ERROR_SERVER_DIED");
                break;
            case 200:
                trackedPlayer.statSender.checkFlag("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            default:
                trackedPlayer.statSender.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
        }
        trackedPlayer.statSender.setUrl("error_end");
        // Without a caller listener this stays false. A listener's return value is passed back
        // unchanged, and the failed-preparation report is then skipped.
        boolean handledError = false;
        if (trackedPlayer.errorListener != null) {
            handledError = trackedPlayer.errorListener.onError(mp, what, extra);
        } else if (!trackedPlayer.prepared) {
            if (trackedPlayer.meta == null) {
                trackedPlayer.meta = trackedPlayer.createSessionEntity(mp);
            }
            trackedPlayer.statSender.endPreparing(false, trackedPlayer.meta);
        }
        return handledError;
    }

}
