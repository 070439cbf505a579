package com.dralador.wtp.view.activity;

import android.view.View;
import android.widget.SeekBar;

/**
 * 拖动控制播放进度
 *
 */
class DetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DetailActivity activity;

    DetailSeekBarListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags in landscape with a player update the seek overlay; programmatic progress
        // changes are ignored.
        if (!activity.isPortrait(activity) && fromUser && activity.player != null) {
            activity.lastPlayPosition = activity.player.getCurrentPosition();

            // The dragged-to progress is the seek target the overlay shows.
            activity.seekTarget = progress;
            activity.handler.sendEmptyMessage(102);
        }
    }

    /**
     * Stops the progress loop so it cannot move the bar while the user drags.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.handler.removeMessages(100);
        activity.handler.removeMessages(101);

    }

    /**
     * Seeks to the bar's final value, then restarts the progress loop and hides the seek overlay.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.player != null) {
            int jumpTo = seekBar.getProgress();
            activity.player.seekTo(jumpTo);
        }
        activity.handler.sendEmptyMessage(100);
        activity.showControllerTemporarily();
        // Clears any overlay update still queued so it cannot show the overlay again after the
        // hide below.
        activity.handler.removeMessages(102);
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}
