/*
 * After a seek completes, stamps lastSeekTime, which the info handlers use to ignore buffering
 * starts within 2000 ms. It also marks the "playing" state and forwards the event to the app
 * listener.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class SeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener {
    final TrackedMediaPlayer videoPlayer;

    SeekCompleteForwarder(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        videoPlayer.lastSeekTime = System.currentTimeMillis();
        videoPlayer.statSender.setUrl("playing");
        if (null != videoPlayer.seekCompleteListener) {
            videoPlayer.seekCompleteListener.onSeekComplete(mp);
        }
    }
}
