/*
 * When playback completes, reports EVENT_STOPPED to the tracker's session, then passes the
 * callback on to the caller's completion listener if one is set.
 */
package com.dralador.tracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkCompletionListener implements IMediaPlayer.OnCompletionListener {
    final IjkPlayerTracker player;

    IjkCompletionListener(IjkPlayerTracker player) {
        this.player = player;
    }

    public void onCompletion(IMediaPlayer mediaPlayer) {
        player.session.setUrl(PlaybackEvents.EVENT_STOPPED);
        if (player.completionListener != null)
            player.completionListener.onCompletion(mediaPlayer);
    }
}
