package com.dralador.tracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Relays player info events to the tracker's session, then to the listener the caller registered,
 * if any.
 */
class PlayerInfoForwarder implements IMediaPlayer.OnInfoListener {

    PlayerInfoForwarder(final IjkPlayerTracker trackedPlayer) {
        tracker = trackedPlayer;
    }

    final IjkPlayerTracker tracker;

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // 701 and 702 are the standard buffering-start and buffering-end info codes; other codes
        // are only forwarded.
        switch (what) {
            // buffering started; ignored shortly after a seek
            case 701:
                if (System.currentTimeMillis() - tracker.lastSeekTime > 2000) {
                    tracker.session.setUrl("buffering");
                }
                break;
            // buffering ended
            case 702:
                tracker.session.setUrl("playing");
                break;
        }
        if (tracker.infoListener != null) {
            tracker.infoListener.onInfo(mp, what, extra);
        }
        // Returning false leaves the event marked unhandled whatever the caller's listener
        // returned.
        return false;
    }

}
