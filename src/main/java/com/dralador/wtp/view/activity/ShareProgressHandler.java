/*
 * Handler that refreshes ShareActivity's player readout: total and current time as mm:ss, and seek
 * bar progress in milliseconds. Each message at once posts another message 0 to activity.handler,
 * so once started the updates keep running until the messages are removed or mediaPlayer is null.
 */
package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ShareProgressHandler extends Handler {

    final ShareActivity activity;

    ShareProgressHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("----ShareActivity", "执行了mHandler");
        if (activity.mediaPlayer != null) {
            // 获取视频文件的总长度
            int totalLength = activity.mediaPlayer.getDuration() / 1000;
            // Example: a duration of 125400 ms gives 125 s, shown as 02:05; from 100 minutes on,
            // the minutes print in full, so 6000 s shows 100:00.
            int totalMinute = totalLength / 60;
            int totalSecond = totalLength % 60;
            activity.playerDuration.setText(String.format("%02d", totalMinute) + ":" + String.format("%02d", totalSecond));

            int currentLength = activity.mediaPlayer.getCurrentPosition() / 1000;
            int currentMinute = currentLength / 60;
            int currentSecond = currentLength % 60;
            activity.playerCurrent.setText(String.format("%02d", currentMinute) + ":" + String.format("%02d", currentSecond));

            // Progress is in milliseconds, the same unit ShareSeekBarListener passes back to
            // seekTo.
            activity.playerSeekbar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.handler.sendEmptyMessage(0);
        }
    }
}
