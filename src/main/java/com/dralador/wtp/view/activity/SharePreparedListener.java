/*
 * Runs when ShareActivity's player is prepared and takes one of three paths. With a saved position
 * it seeks there and starts, pausing again if paused is set. Otherwise playState -1 becomes 1
 * (ready, so a later play tap starts at once), and playState 2 (play already requested) starts
 * now.
 */
package com.dralador.wtp.view.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.dralador.wtp.R;

class SharePreparedListener implements MediaPlayer.OnPreparedListener {

    final ShareActivity activity;

    SharePreparedListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Example: an error at 42000 ms saves seekPosition 42000, so the next prepare seeks there;
        // a value of 0 falls through to the playState checks.
        if (activity.seekPosition != 0) {
            activity.mStartPlay.setVisibility(View.GONE);
            activity.mediaPlayer.seekTo(activity.seekPosition);
            activity.mediaPlayer.start();
            if (activity.paused) {
                activity.mediaPlayer.pause();
                activity.playerStatus.setImageResource(R.drawable.icon_play);
            } else {
                activity.playerStatus.setImageResource(R.drawable.icon_pause);
            }
        } else if (activity.playState == -1) {
            activity.playState = 1;
        } else if (activity.playState == 2) {
            System.out.println("准备好了, 开始播放");
            activity.mediaPlayer.start();
        }
    }
}
