/*
 * Toggles playback and keeps the UI in step. Pausing marks pausedByUser, shows the play icon and
 * stops the message-100 progress loop. Resuming clears the mark, shows the pause icon and restarts
 * the loop. The controller is shown even when there is no player.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.R;

class DetailPlayPauseClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailPlayPauseClickListener(DetailActivity activity) {
        this.activity = activity;
    }


    /**
     * 播放暂停开关
     */
    public void onClick(View v) {
        if (activity.player != null) {
            if (activity.player.isPlaying()) {
                activity.player.pause();
                activity.pausedByUser = true;
                activity.mPlayerStatus.setImageResource(R.drawable.icon_video_play);
                // Removing message 100 ends the self-reposting once-a-second progress refresh in
                // DetailProgressHandler.
                activity.handler.removeMessages(100);
            } else {
                activity.player.start();
                activity.pausedByUser = false;
                activity.mPlayerStatus.setImageResource(R.drawable.icon_video_pause);
                // Sending 100 restarts the refresh chain, because each handled 100 posts the next
                // one.
                activity.handler.sendEmptyMessage(100);
            }

        }
        //处理显示控制条
        activity.showControllerTemporarily();
    }
}
