/*
 * Handles player errors for IjkPlayerTracker. The what code picks one of three labels for the
 * session's checkFlag, and any unrecognised code goes to MEDIA_ERROR_UNKNOWN; then EVENT_ERROR_END
 * is reported. If the caller set an error listener, its result becomes the return value.
 * Otherwise, if no metadata has been reported yet, metadata is built when missing and endPreparing
 * is sent with false.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkErrorListener implements IMediaPlayer.OnErrorListener {
    final IjkPlayerTracker player;

    IjkErrorListener(IjkPlayerTracker player) {
        this.player = player;
    }

    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                player.session.checkFlag("MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                player.session.checkFlag("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            default:
                player.session.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
        }
        player.session.setUrl(PlaybackEvents.EVENT_ERROR_END);
        boolean handled = false;
        if (player.errorListener != null) {
            handled = player.errorListener.onError(mediaPlayer, what, extra);
        } else if (!player.metaReported) {
            if (player.meta == null) player.meta = player.createMeta(mediaPlayer);
            player.session.endPreparing(false, player.meta);
        }
        return handled;
    }
}
