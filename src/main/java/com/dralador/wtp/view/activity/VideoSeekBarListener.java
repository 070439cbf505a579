package com.dralador.wtp.view.activity;

import android.view.View;
import android.widget.SeekBar;

/**
 * The seek bar drives the seek preview in landscape and seeks when released.
 */
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPreviewActivity activity;

    VideoSeekBarListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The preview shows only for user drags in landscape with a player; programmatic updates
        // are ignored.
        if (!activity.isPortrait(activity) && fromUser && activity.mediaPlayer != null) {
            activity.startPosition = activity.mediaPlayer.getCurrentPosition();
            activity.endPosition = progress;
            activity.uiHandler.sendEmptyMessage(VideoPreviewActivity.MSG_SEEK_PREVIEW);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates and auto-hide during the drag so they do not fight the user's
        // thumb.
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.uiHandler.removeMessages(VideoPreviewActivity.MSG_PROGRESS);
        activity.uiHandler.removeMessages(VideoPreviewActivity.MSG_HIDE_CONTROLS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.mediaPlayer != null) {
            int progress = seekBar.getProgress();
            // Progress is in ms, matching the player position.
            activity.mediaPlayer.seekTo(progress);
        }
        // Restarts the loop and controller timer, then drops any queued preview so it does not
        // reappear.
        activity.uiHandler.sendEmptyMessage(VideoPreviewActivity.MSG_PROGRESS);
        activity.showControllerTemporarily();
        activity.uiHandler.removeMessages(VideoPreviewActivity.MSG_SEEK_PREVIEW);
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}
