/*
 * Forwards buffering-percentage updates from the player to the listener stored by
 * IjkPlayerTracker.setOnBufferingUpdateListener, if one is set; nothing is reported to the
 * session.
 */
package com.dralador.tracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final IjkPlayerTracker player;

    IjkBufferingListener(IjkPlayerTracker player) {
        this.player = player;
    }

    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
        if (player.bufferingListener != null)
            player.bufferingListener.onBufferingUpdate(mediaPlayer, percent);
    }
}
