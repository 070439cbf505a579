package com.dralador.wtp.view.activity.presenter;

import java.util.TimerTask;

/**
 * Timer task that moves the shared position by 30 seconds on each tick and seeks there.
 */
class ContinuousSeekTask extends TimerTask {

    final ContinuousSeekListener parent;
    final int duration;

    ContinuousSeekTask(ContinuousSeekListener parent, int duration) {
        this.parent = parent;
        this.duration = duration;
    }

    @Override
    public void run() {
        // moves the position by 30 seconds on every tick
        if (parent.forward)
            parent.presenter.position += 30 * 1000;
        else
            parent.presenter.position -= 30 * 1000;

        // Once the position leaves 0..duration no more seeks are sent and the timer stops.
        if (parent.presenter.position >= 0 && parent.presenter.position < duration) {
            parent.presenter.dlnaController.seek(parent.presenter.position, new ContinuousSeekCallback(this));
        } else {
            parent.presenter.stopTimers();
        }
    }
}
