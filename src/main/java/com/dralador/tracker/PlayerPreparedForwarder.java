/*
 * Handles prepared events for an IjkPlayerTracker. The caller's prepared listener runs first. A
 * meta entity is then built through createMeta only if none exists, metaReported is set, and the
 * session ends preparing as successful with that meta.
 */
package com.dralador.tracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerPreparedForwarder implements IMediaPlayer.OnPreparedListener {
    final IjkPlayerTracker tracker;
    PlayerPreparedForwarder(final IjkPlayerTracker trackedPlayer) {
        tracker = trackedPlayer;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (tracker.preparedListener != null) {
            tracker.preparedListener.onPrepared(mp);
        }
        if (tracker.meta == null) {
            tracker.meta = tracker.createMeta(mp);
        }
        tracker.metaReported = true;
        tracker.session.endPreparing(true, tracker.meta);
    }

}
