/*
 * Main-thread handler for the player screen's timed UI work. Code 100 refreshes the progress
 * display and reposts itself every 1000 ms. Code 101 calls updateFullScreenUi(false). Code 102
 * shows the seek overlay by comparing the activity's lastPlayPosition with seekTarget. The 100
 * loop keeps running until a caller removes message 100.
 */
package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.CommonUtils;

/**
 * Handler处理
 *
 */
class DetailProgressHandler extends Handler {

    final DetailActivity activity;

    DetailProgressHandler(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                activity.updateFullScreenUi(false);
                break;
            case 100:
                activity.updateProgressDisplay();
                // Each handled 100 queues exactly one more, so the refresh continues until
                // removeMessages(100) clears the pending one.
                sendEmptyMessageDelayed(msg.what, 1000);
                break;

            case 102:
                activity.mProgressLayout.setVisibility(View.VISIBLE);
                String startTime = CommonUtils.formatDuration(activity.lastPlayPosition);
                String changeTime = CommonUtils.formatDuration(activity.seekTarget);

                // If either formatted time is empty, the overlay is hidden instead of showing a
                // partial text.
                if (!startTime.equals("") && !changeTime.equals("")) {
                    Log.d("--MEDIA_SEEK_PROGRESS", "startTime=" + startTime + " changeTime=" + changeTime);
                    // Example: lastPlayPosition 30000 and seekTarget 45000 show the fast-forward
                    // icon. An equal or smaller target shows rewind.
                    if (activity.seekTarget > activity.lastPlayPosition) {
                        activity.mIvProgressIcon.setImageResource(R.drawable.icon_video_fast_forward);
                    } else {
                        activity.mIvProgressIcon.setImageResource(R.drawable.icon_video_fast_rewind);
                    }
                    // The text reads "start/target", for example "00:30/00:45" if formatDuration
                    // produces mm:ss.
                    activity.mTvProgressNum.setText(startTime + "/" + changeTime);
                } else {
                    activity.mProgressLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
