/*
 * When a seek completes, restamps lastSeekTime so reportEvent drops buffering for two more
 * seconds, reports EVENT_PLAYING, then calls the caller's seek-complete listener if one is set.
 */
package com.dralador.tracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    final IjkPlayerTracker player;

    IjkSeekCompleteListener(IjkPlayerTracker player) {
        this.player = player;
    }

    public void onSeekComplete(IMediaPlayer mediaPlayer) {
        player.lastSeekTime = System.currentTimeMillis();
        player.session.setUrl(PlaybackEvents.EVENT_PLAYING);
        if (player.seekCompleteListener != null)
            player.seekCompleteListener.onSeekComplete(mediaPlayer);
    }
}
