/*
 * Passes each MediaPlayer buffering-percentage callback straight to the buffering listener stored
 * on the given TrackedMediaPlayer, and drops the event when that listener is null.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class BufferingUpdateForwarder implements MediaPlayer.OnBufferingUpdateListener {
    final TrackedMediaPlayer videoPlayer;

    BufferingUpdateForwarder(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (null != videoPlayer.bufferingListener) {
            videoPlayer.bufferingListener.onBufferingUpdate(mp, percent);
        }
    }
}
