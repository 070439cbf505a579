/*
 * Reports stopped to the player's statSender when playback completes, then calls the caller's
 * completion listener if one is set. The report does not depend on a listener.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerCompletionForwarder implements OTVPlayer.OnCompletionListener {
    final TrackedPlayer trackedPlayer;

    TrackedPlayerCompletionForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    @Override
    public void onCompletion(OTVPlayer mp) {
        trackedPlayer.statSender.setUrl("stopped");
        if (this.trackedPlayer.completionListener != null) trackedPlayer.completionListener.onCompletion(mp);
    }

}
