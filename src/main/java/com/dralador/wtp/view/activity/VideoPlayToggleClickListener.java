/*
 * Play/pause control for VideoPreviewActivity. Pausing sets resumeOnRestart and stops the
 * one-second progress loop; playing clears that flag and restarts the loop, and the icon changes
 * to match in each case.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.R;

class VideoPlayToggleClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoPlayToggleClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {

                activity.mediaPlayer.pause();
                activity.resumeOnRestart = true;
                activity.mPlayerStatus.setImageResource(R.drawable.icon_video_play);
                // Stopping MSG_PROGRESS while paused avoids progress updates on a stopped position.
                activity.uiHandler.removeMessages(VideoPreviewActivity.MSG_PROGRESS);
            } else {

                // MSG_PROGRESS is sent with no delay, so the display updates at once and
                // VideoPreviewHandler then re-posts it every second.
                activity.mediaPlayer.start();
                activity.resumeOnRestart = false;
                activity.mPlayerStatus.setImageResource(R.drawable.icon_video_pause);
                activity.uiHandler.sendEmptyMessage(VideoPreviewActivity.MSG_PROGRESS);
            }
        }
        // This runs on both branches and also when there is no player, so every tap calls
        // showControllerTemporarily.
        activity.showControllerTemporarily();
    }
}
