/*
 * Turns presses on four direction buttons and a pause button into commands for a playback device.
 * onCreate chooses deviceMode once from the device held by DeviceManager and the media URL in
 * MyApplication; mode 2 also asks DeviceController for the current transport state. A long press
 * in mode 2 starts a repeating presenter action, and lifting the finger calls
 * presenter.stopTimers. The paused field and the pause button background are kept in step in mode
 * 2, while mode 1 keeps its play flag in MyApplication so it outlives this screen.
 */
package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.upnp.DeviceController;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.view.activity.presenter.DlnaContract;
import com.dralador.wtp.view.activity.presenter.DlnaPresenter;

import org.jupnp.support.model.TransportState;

/**
 * Remote control screen. In deviceMode 1 a press goes through presenter.controlDevice with a
 * command name and the stored media URL. In deviceMode 2 it goes through the presenter's volume,
 * seek and play/pause calls.
 */
public class RemoteControlActivity extends MvpActivity<DlnaPresenter> implements DlnaContract.DlnaView{

    static final String tag = RemoteControlActivity.class.getSimpleName();
    private DeviceController deviceController;
    /**
     * Read once in onCreate; a null result is what lets the stored media URL decide between modes
     * 0 and 1.
     */
    private ClingDevice selectedDevice;
    /**
     * Mode 2 only: set by refreshPlayState and flipped on each pause click, so it follows the
     * device only as far as those two paths see it.
     */
    private boolean paused = false;
    private int deviceMode = 0;  //0为没有选择设备，且没有连接设备 1为连接设备 2为选择投屏设备

    @BindView(R.id.pause)
    Button mPauseView;

    /**
     * refreshPlayState does nothing while this is null.
     */
    TransportState transportState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, so the views exist before the presenter gets this
        // activity as its view.
        presenter = new DlnaPresenter(this);

        deviceController = new DeviceController();
        selectedDevice = (ClingDevice) DeviceManager.getInstance().getDevice();
        // The mode comes from two facts: whether a device is selected and whether a media URL is
        // stored. If both are present, the selected DLNA device wins (mode 2).
        if (selectedDevice == null && MyApplication.getInstance().getMediaUrl() == null) {
            // In mode 0 every button except back does nothing, because each handler only acts for
            // modes 1 and 2.
            deviceMode = 0;
            ToastUtils.show(this, "请选择设备投屏！");
        } else if (selectedDevice == null && MyApplication.getInstance().getMediaUrl() != null) {
            deviceMode = 1;
            // With no device to query, the icon is restored from the play flag kept in
            // MyApplication; as in mode 2, playing shows the pause drawable.
            setPauseIcon(!MyApplication.getInstance().isMediaPlaying());
        } else if (selectedDevice != null) {
            deviceMode = 2;
            // The callback gets this activity so the reported state can reach it.
            deviceController.getTransportInfo(new TransportStateCallback(this));
        }
    }

    /**
     * STOPPED and NO_MEDIA_PRESENT only show a toast and leave paused and the icon unchanged;
     * states not listed change nothing.
     */
    final void refreshPlayState() {
        if (transportState != null) {
            if (TransportState.NO_MEDIA_PRESENT.equals(transportState) || TransportState.STOPPED.equals(transportState)) {
                ToastUtils.show(this, "请投视频上去！");
            } else if (TransportState.PLAYING.equals(transportState)) {
                paused = false;
                setPauseIcon(false);
            } else if (TransportState.PAUSED_PLAYBACK.equals(transportState)) {
                paused = true;
                setPauseIcon(true);
            }
        }
    }

    /**
     * The flag is inverted against the drawable: true clears the background with resource 0, false
     * shows remote_pause. For example a PLAYING state calls this with false and so shows the pause
     * drawable.
     */
    public void setPauseIcon(boolean isPlay) {
        if (isPlay) {
            mPauseView.setBackgroundResource(0);
        } else {
            mPauseView.setBackgroundResource(R.drawable.remote_pause);
        }
    }

    /**
     * In mode 2 a long press on up or down ramps the volume and on left or right seeks repeatedly
     * until the finger lifts; it is consumed then, so no single step follows on release. In the
     * other modes it is left unconsumed and onClick runs when the finger lifts.
     */
    @OnLongClick({R.id.remote_up, R.id.remote_left, R.id.remote_down, R.id.remote_right})
    public boolean onLongClick(View v) {
        // The mode 1 branches below are empty, so a long press there starts nothing.
        switch (v.getId()) {
            case R.id.remote_up:
                if (deviceMode == 1) {
                } else if (deviceMode == 2) {
                    presenter.startVolumeRamp(true);
                }
                Log.e(tag, "长按时间----------------");
                break;
            case R.id.remote_down:
                if (deviceMode == 1) {
                } else if (deviceMode == 2) {
                    presenter.startVolumeRamp(false);
                }
                break;
            case R.id.remote_left:
                if (deviceMode == 1) {
                } else if (deviceMode == 2) {
                    presenter.startContinuousSeek(this, false);
                }
                break;
            case R.id.remote_right:
                if (deviceMode == 1) {
                } else if (deviceMode == 2) {
                    presenter.startContinuousSeek(this, true);
                }
                break;
        }
        // Returning true consumes the long press in mode 2; in modes 0 and 1 false lets the
        // ordinary click run on release.
        return deviceMode == 2;
    }

    @OnTouch({R.id.remote_up, R.id.remote_left, R.id.remote_down, R.id.remote_right})
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release matters here; stopTimers ends whichever volume ramp or seek the long
        // press started.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.remote_up:
                case R.id.remote_down:
                case R.id.remote_left:
                case R.id.remote_right:
                    Log.e(tag, "抬起----------------");
                    presenter.stopTimers();
                    break;
            }
        }
        // Returning false leaves the event to the view, which is what still detects the click and
        // the long press.
        return false;
    }

    @OnClick({R.id.iv_back_left, R.id.remote_up, R.id.remote_left, R.id.remote_down, R.id.remote_right, R.id.pause})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_left:
                this.finish();
                break;
            case R.id.remote_up:
                if (deviceMode == 1) {
                    // The stored media string is parsed as a decimal integer and passed as the
                    // device argument; a string that is not a number throws NumberFormatException
                    // here.
                    presenter.controlDevice(this, "VOICE_ADD", Integer.valueOf(MyApplication.getInstance().getMediaUrl()));
                } else if (deviceMode == 2) {
                    presenter.stepVolume(true);
                }
                Log.e(tag, "点击----------------");
                break;
            case R.id.remote_down:
                if (deviceMode == 1) {
                    presenter.controlDevice(this, "VOICE_SUBDUCTION", Integer.valueOf(MyApplication.getInstance().getMediaUrl()));
                } else if (deviceMode == 2) {
                    presenter.stepVolume(false);
                }
                break;
            case R.id.remote_left:
                if (deviceMode == 1) {
                    presenter.controlDevice(this, "PROGRESS_SUBDUCTION", Integer.valueOf(MyApplication.getInstance().getMediaUrl()));
                } else if (deviceMode == 2) {
                    presenter.seekRelative(this, false);
                }
                break;
            case R.id.remote_right:
                if (deviceMode == 1) {
                    presenter.controlDevice(this, "PROGRESS_ADD", Integer.valueOf(MyApplication.getInstance().getMediaUrl()));
                } else if (deviceMode == 2) {
                    presenter.seekRelative(this, true);
                }
                break;
            case R.id.pause:
                if (deviceMode == 1) {
                    presenter.controlDevice(this, "PLAY_STATUS", Integer.valueOf(MyApplication.getInstance().getMediaUrl()));
                    // The flag is flipped in MyApplication first and the icon drawn from the new
                    // value: playing true becomes false, setPauseIcon(true) clears the background.
                    MyApplication.getInstance().setMedia(MyApplication.getInstance().getMediaUrl(), !MyApplication.getInstance().isMediaPlaying());
                    setPauseIcon(!MyApplication.getInstance().isMediaPlaying());
                } else if (deviceMode == 2) {
                    // The command uses the old state, then paused is flipped and drawn: paused
                    // true sends start, paused becomes false, and setPauseIcon(false) shows the
                    // pause drawable.
                    if (paused) {
                        presenter.start();
                    } else {
                        presenter.pause();
                    }
                    paused = !paused;
                    setPauseIcon(paused);
                }
                break;

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDlnaSuccess(Response response) {

    }

    @Override
    public void onDlnaError(Response response) {

    }
}
