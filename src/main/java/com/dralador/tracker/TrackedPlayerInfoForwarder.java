/*
 * Updates the reported state from OTVPlayer info callbacks and passes every callback on to the
 * caller's info listener. It returns false whatever that listener returns.
 */
package com.dralador.tracker;

import com.dralador.player.OTVPlayer;

class TrackedPlayerInfoForwarder implements OTVPlayer.OnInfoListener {

    TrackedPlayerInfoForwarder(final TrackedPlayer trackedPlayer) {
        this.trackedPlayer = trackedPlayer;
    }

    final TrackedPlayer trackedPlayer;

    @Override
    public boolean onInfo(OTVPlayer mp, int what, int extra) {
        switch (what) {
            // buffering started; ignored shortly after a seek
            case 701:
                // The test is strictly greater than 2000, so buffering exactly 2000 ms after the
                // last seek is still dropped. Example: a seek completing at 5000 ms hides a 701 at
                // 6800 ms.
                if (System.currentTimeMillis() - this.trackedPlayer.lastSeekTime > 2000) {
                    this.trackedPlayer.statSender.setUrl("buffering");
                }
                break;
            // buffering ended
            case 702:
                this.trackedPlayer.statSender.setUrl("playing");
                break;
        }
        if (this.trackedPlayer.infoListener != null) {
            this.trackedPlayer.infoListener.onInfo(mp, what, extra);
        }
        return false;
    }

}
