/*
 * Drives a DLNA renderer through a DeviceController. Play, start, pause and stop pass callbacks
 * that report to the view, while seek and volume actions first read the renderer's position or
 * volume and act in a listener. Continuous seek and the volume ramp run on one shared Timer, so
 * starting either cancels the other through stopTimers.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.common.upnp.DeviceController;

import java.util.Timer;
import java.util.TimerTask;
import rx.android.schedulers.AndroidSchedulers;

public class DlnaPresenter extends Presenter<DlnaContract.DlnaView, DlnaContract.DlnaModel> {

    // shared by the continuous seek and the volume ramp
    TimerTask timerTask;
    /**
     * Only one timer runs at a time; a new seek or ramp calls stopTimers before starting its own.
     */
    Timer timer;
    /**
     * Holds the current volume during a volume ramp. startVolumeRamp zeroes it, then
     * VolumeRampListener overwrites it with the renderer's reported value.
     */
    int volume = 0;
    /**
     * Holds the seek target during continuous seek. Each ContinuousSeekTask tick moves it by 30 *
     * 1000 before checking it against the track duration.
     */
    int position = 0;
    DeviceController dlnaController;

    public DlnaPresenter(DlnaContract.DlnaView view) {
        super(view);
        model = new DlnaModelImpl();
        dlnaController = new DeviceController();
    }

    public void play(String url, String url2) {
        dlnaController.setUri(url, url2, null, new PlayCallback(this));
    }

    public void start() {
        dlnaController.play(new StartCallback(this));
    }

    public void pause() {
        dlnaController.pause(new PauseCallback(this));
    }

    public void stop() {
        dlnaController.stop(new StopCallback(this));
    }

    public void seekRelative(final Activity activity, final boolean isForward) {
        dlnaController.getPosition(new SeekCallback(this, activity, isForward));
    }

    public void startContinuousSeek(final Activity activity, final boolean isForward) {
        dlnaController.getPosition(new ContinuousSeekListener(this, activity, isForward));
    }

    public void stepVolume(final boolean stepUp) {
        dlnaController.getVolume(new VolumeStepListener(this, stepUp));
    }

    public void startVolumeRamp(final boolean stepUp) {
        // The renderer's reported volume overwrites this zero before any ramp tick runs.
        volume = 0;
        dlnaController.getVolume(new VolumeRampListener(this, stepUp));
    }

    /**
     * Cancels both the timer and its task and clears both fields. When timer is already null it
     * does nothing, so repeated calls are harmless.
     */
    public void stopTimers() {
        if (timer != null) {
            timer.cancel();
            if (timerTask != null) timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    public void controlDevice(Context context, String controlType, int id) {
        // The reply goes to ChangeResultSubscriber, which only logs success or failure; the
        // context argument is not used here.
        model
                .controlDevice(controlType, id).compose(RxUtils.getTransformer(view))
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ChangeResultSubscriber(this, errorHandler));
    }


}
