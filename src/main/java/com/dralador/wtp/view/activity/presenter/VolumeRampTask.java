/*
 * Runs one tick of the volume ramp. It moves the presenter's volume by 10, clamps it, sends it to
 * the renderer, and stops the shared timer at either limit.
 */
package com.dralador.wtp.view.activity.presenter;

import android.util.Log;

import java.util.TimerTask;

class VolumeRampTask extends TimerTask {

    final VolumeRampListener parent;

    VolumeRampTask(VolumeRampListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Log.e("ContentValues", "开始了-----------------------mPosition=" + parent.presenter.volume);
        if (parent.stepUp)
            parent.presenter.volume += 10;
        else
            parent.presenter.volume -= 10;

        // Clamped to 0..100; the limit is sent once and then the timer stops.
        if (parent.presenter.volume < 0)
            parent.presenter.volume = 0;
        else if (parent.presenter.volume > 100)
            parent.presenter.volume = 100;

        // For example, ramping up from volume 85, the first tick sends 95. The next reaches 105,
        // which is clamped to 100; 100 is sent and then stopTimers ends the ramp.
        parent.presenter.dlnaController.setVolume(parent.presenter.volume, new VolumeRampCallback(this));
        if (parent.presenter.volume == 0 || parent.presenter.volume == 100)
            parent.presenter.stopTimers();
    }


}
