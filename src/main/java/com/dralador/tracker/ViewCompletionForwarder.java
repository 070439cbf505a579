/*
 * For an OTVVideoView, records the "stopped" state on its tracker when playback completes, then
 * calls the user's completion listener if one is set.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class ViewCompletionForwarder implements MediaPlayer.OnCompletionListener {
    final OTVVideoView videoView;

    ViewCompletionForwarder(OTVVideoView view) {
        videoView = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.tracker.setUrl("stopped");
        if (null != videoView.userCompletionListener) {
            videoView.userCompletionListener.onCompletion(mp);
        }
    }
}
