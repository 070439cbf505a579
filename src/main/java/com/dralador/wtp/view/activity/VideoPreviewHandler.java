/*
 * Handles VideoPreviewActivity's player UI messages. MSG_PROGRESS updates the progress and
 * re-posts itself every second; MSG_HIDE_CONTROLS hides the controllers; MSG_SEEK_PREVIEW shows
 * the drag preview built from startPosition and endPosition, which VideoSeekBarListener sets just
 * before sending it.
 */
package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.CommonUtils;

class VideoPreviewHandler extends Handler {

    final VideoPreviewActivity activity;

    VideoPreviewHandler(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case VideoPreviewActivity.MSG_PROGRESS:
            activity.updateProgress();
            // Re-posts itself every second; removing MSG_PROGRESS is the only way to stop the loop.
            sendEmptyMessageDelayed(msg.what, 1000);
            break;
        case VideoPreviewActivity.MSG_HIDE_CONTROLS:
            activity.setControllerVisible(false);
            break;
        case VideoPreviewActivity.MSG_SEEK_PREVIEW:
            activity.mProgressLayout.setVisibility(View.VISIBLE);
            // Both positions go through CommonUtils.formatDuration; if either result is empty, the
            // preview layout is hidden again below.
            String startTime = CommonUtils.formatDuration(activity.startPosition);
            String changeTime = CommonUtils.formatDuration(activity.endPosition);

            if (!startTime.equals("") && !changeTime.equals("")) {
                Log.d("--MEDIA_SEEK_PROGRESS", "startTime=" + startTime + " changeTime=" + changeTime);
                // Fast forward only when the target is later than the current position; equal
                // positions show rewind. Example: current 30000, target 90000 shows fast forward.
                if (activity.endPosition > activity.startPosition) {
                    activity.mIvProgressIcon.setImageResource(R.drawable.icon_video_fast_forward);
                } else {
                    activity.mIvProgressIcon.setImageResource(R.drawable.icon_video_fast_rewind);
                }
                // The text reads current position / drag target, not current / total.
                activity.mTvProgressNum.setText(startTime + "/" + changeTime);
            } else {
                activity.mProgressLayout.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }
}
