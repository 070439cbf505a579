package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * One shake: the two halves of the screen split apart while the TV's sound is being recognized,
 * and come back together a second later; AnimationEndListener takes it from there.
 */
class ShakeTask implements Runnable {
    final ShakeActivity activity;

    ShakeTask(ShakeActivity activity) {
        this.activity = activity;
    }

    void start() {
        activity.slideLayouts(false);
        activity.startRecognizing();
        new Handler(Looper.getMainLooper()).postDelayed(this, 1000);
    }

    @Override
    public void run() {
        activity.slideLayouts(true);
    }
}
