/*
 * Play/pause button for ShareActivity's player. Pausing sets the paused flag and shows the play
 * icon. Starting attaches the surface holder, clears the flag, hides the share image and start
 * button, and shows the pause icon.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.R;

class SharePlayToggleClickListener implements View.OnClickListener {

    final ShareActivity activity;

    SharePlayToggleClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            // SharePreparedListener reads paused to decide whether to pause again after
            // re-preparing at a saved position.
            activity.paused = true;
            activity.playerStatus.setImageResource(R.drawable.icon_play);
        } else {
            activity.mediaPlayer.setDisplay(activity.surfaceHolder);
            activity.mediaPlayer.start();
            activity.paused = false;
            activity.mShareImg.setVisibility(View.GONE);
            activity.mStartPlay.setVisibility(View.GONE);
            activity.playerStatus.setImageResource(R.drawable.icon_pause);
        }
    }
}
