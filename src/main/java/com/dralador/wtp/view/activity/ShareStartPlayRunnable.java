/*
 * Runs after the delayed-play click: it shows the pause icon, hides the share image and start
 * button, then starts the player if it is ready (playState 1), or sets playState 2 so that
 * SharePreparedListener starts it once prepared. It reaches the activity through the click
 * listener's field.
 */
package com.dralador.wtp.view.activity;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.R;

class ShareStartPlayRunnable implements Runnable {

    final ShareDelayedPlayClickListener clickListener;

    ShareStartPlayRunnable(ShareDelayedPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Log.d("----ShareActivity", "执行了initView");
        clickListener.activity.playerStatus.setImageResource(R.drawable.icon_pause);
        clickListener.activity.mShareImg.setVisibility(View.GONE);
        clickListener.activity.mStartPlay.setVisibility(View.GONE);
        if (clickListener.activity.playState == 1) {
            System.out.println("点击播放");
            clickListener.activity.mediaPlayer.start();
        } else {
            System.out.println("点击");
            clickListener.activity.playState = 2;
        }
    }
}
