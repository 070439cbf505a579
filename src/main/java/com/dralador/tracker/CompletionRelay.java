/*
 * When playback ends, marks the "stopped" state on the player's statSender before passing the
 * completion event on to the app's listener, if one exists.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class CompletionRelay implements MediaPlayer.OnCompletionListener {
    final TrackedMediaPlayer videoPlayer;

    CompletionRelay(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoPlayer.statSender.setUrl("stopped");
        if (null != videoPlayer.completionListener) {
            videoPlayer.completionListener.onCompletion(mp);
        }
    }
}
