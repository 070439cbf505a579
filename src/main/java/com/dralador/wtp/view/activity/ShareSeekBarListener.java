/*
 * Seek bar listener for ShareActivity: only the end of a drag acts, seeking the player to the
 * bar's progress in milliseconds; progress changes and the start of a touch are ignored.
 */
package com.dralador.wtp.view.activity;

import android.widget.SeekBar;

class ShareSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ShareActivity activity;

    ShareSeekBarListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A player dropped after an error is not there to seek.
        if (activity.mediaPlayer != null) {
            int progress = seekBar.getProgress();
            activity.mediaPlayer.seekTo(progress);
        }
    }
}
