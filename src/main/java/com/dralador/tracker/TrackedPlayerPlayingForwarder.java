/*
 * On seek completion, restamps lastSeekTime so the 2000 ms buffering window counts from the end of
 * the seek. It then reports playing and calls the caller's seek listener if one is set.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerPlayingForwarder implements OTVPlayer.OnSeekCompleteListener {

    TrackedPlayerPlayingForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }


    final TrackedPlayer trackedPlayer;

    @Override
    public void onSeekComplete(OTVPlayer mp) {
        trackedPlayer.lastSeekTime = System.currentTimeMillis();
        trackedPlayer.statSender.setUrl("playing");
        if (trackedPlayer.playingListener != null) {
            trackedPlayer.playingListener.onSeekComplete(mp);
        }
    }

}
