/*
 * Calls checkPlaybackState on the given OTVVideoView each time a Timer runs this task.
 */
package com.dralador.tracker;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final OTVVideoView videoView;

    ProgressTimerTask(OTVVideoView view) {
        videoView = view;
    }

    @Override
    public void run() {
        videoView.checkPlaybackState();
    }
}
