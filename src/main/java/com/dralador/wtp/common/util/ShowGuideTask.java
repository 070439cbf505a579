/*
 * TimerTask that runs once on its Timer's background thread. If the guide should show, it finds
 * the guide ViewStub and posts a GuideShowRunnable so the inflation happens on the UI thread.
 * Either way it then cancels its Timer, which ends the timer thread. GuideShowRunnable reads its
 * activity and guide type.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.view.ViewStub;

import com.dralador.wtp.R;

import java.util.Timer;
import java.util.TimerTask;

final class ShowGuideTask extends TimerTask {

    final boolean shouldShowGuide;
    final Activity activity;
    final int guideType;
    final Timer timer;

    ShowGuideTask(boolean shouldShowGuide, Activity activity, int guideType, Timer timer) {
        this.shouldShowGuide = shouldShowGuide;
        this.activity = activity;
        this.guideType = guideType;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (shouldShowGuide) {
            ViewStub stub = (ViewStub) activity.findViewById(R.id.guive_viewstub);
            stub.post(new GuideShowRunnable(this, stub));
        }

        timer.cancel();
    }

}
