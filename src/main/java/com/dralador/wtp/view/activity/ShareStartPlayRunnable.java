package com.dralador.wtp.view.activity;

import android.util.Log;
import android.view.View;

import com.dralador.wtp.R;

/**
 * Hides the cover image and start button and either starts playback or marks it as waiting.
 */
class ShareStartPlayRunnable implements Runnable {

    final ShareDelayedPlayClickListener holder;

    ShareStartPlayRunnable(ShareDelayedPlayClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Log.d("----ShareActivity", "执行了initView");
        holder.activity.playerStatus.setImageResource(R.drawable.icon_pause);
        holder.activity.mShareImg.setVisibility(View.GONE);
        holder.activity.mStartPlay.setVisibility(View.GONE);
        // playState 1 means the player is already prepared; otherwise 2 marks a pending start that
        // the prepared listener acts on.
        if (holder.activity.playState == 1) {
            System.out.println("点击播放");
            holder.activity.mediaPlayer.start();
        } else {
            System.out.println("点击");
            holder.activity.playState = 2;
        }
    }
}
