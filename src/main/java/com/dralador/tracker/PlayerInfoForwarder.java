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
        // Buffering start and end are reported; other codes are only forwarded.
        switch (what) {
            // buffering started; ignored shortly after a seek
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (System.currentTimeMillis() - tracker.lastSeekTime > 2000) {
                    tracker.session.setUrl("buffering");
                }
                break;
            // buffering ended
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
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
