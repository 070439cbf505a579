/*
 * Media error handler for ShareActivity. Error code -38 is ignored; any other code shows a toast,
 * records whether playback was paused and the current position, then stops and releases the player
 * and drops message 0 from the handler.
 */
package com.dralador.wtp.view.activity;

import android.media.MediaPlayer;

import com.dralador.wtp.common.util.ToastUtils;

class ShareErrorListener implements MediaPlayer.OnErrorListener {

    final ShareActivity activity;

    ShareErrorListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        switch (what) {
        case -38:
            break;
        default:
            ToastUtils.showToast(activity.context, "播放错误，请稍后重试");
            if (!activity.mediaPlayer.isPlaying()) {
                activity.paused = true;
            }
            // The position is saved before release; SharePreparedListener seeks back to it
            // whenever seekPosition is non-zero.
            activity.seekPosition = activity.mediaPlayer.getCurrentPosition();
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.handler.removeMessages(0);
            activity.mediaPlayer = null;
            break;
        }
        return true;
    }
}
