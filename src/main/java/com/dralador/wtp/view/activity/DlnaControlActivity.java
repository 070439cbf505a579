/*
 * Renderer picker and remote for DLNA casting. The ButterKnife binding fills the view fields and
 * routes the seven buttons to onClick, which calls DlnaPresenter. The adapter starts with the
 * devices already held in ClingDeviceList, and DlnaDeviceListener receives later discovery events.
 * A new UPnP search is sent when a control point exists. onDestroy detaches the listener from the
 * shared discovery listener and stops the presenter's timers.
 */
package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.common.util.UpnpUtils;
import com.dralador.wtp.model.adapter.ClingDeviceAdapter;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.ClingDeviceList;
import com.dralador.wtp.view.activity.presenter.DlnaContract;
import com.dralador.wtp.view.activity.presenter.DlnaPresenter;

import org.jupnp.controlpoint.ControlPoint;

/**
 * DLNA screen: lists the renderers found on the network; tapping one makes it current and casts
 * to it, and the buttons play, pause, stop, seek by 30 s and step the volume by 10.
 */
public class DlnaControlActivity extends MvpActivity<DlnaPresenter> implements DlnaContract.DlnaView {

    static final String TAG = DlnaControlActivity.class.getSimpleName();

    TextView mSelectDeviceView;
    ListView mDeviceListView;
    ClingDeviceAdapter deviceAdapter;
    DlnaPresenter playController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlna_control);
        // The view fields are null until this bind, so it has to come before the list view is used
        // below.
        ButterKnife.bind(this);
        // presenter and playController are the same object; the buttons go through playController.
        presenter = playController = new DlnaPresenter(this);

        deviceAdapter = new ClingDeviceAdapter(this);
        mDeviceListView.setAdapter(deviceAdapter);
        mDeviceListView.setOnItemClickListener(new DlnaDeviceItemClickListener(this));
        // discoveryListener is static and shared, so this screen takes its single listener slot
        // until onDestroy sets it back to null.
        DeviceServiceManager.discoveryListener.setListener(new DlnaDeviceListener(this));
        deviceAdapter.addAll(ClingDeviceList.getInstance().getClingDeviceList());

        // The current device is cast to ClingDevice; when none is chosen yet, the label keeps its
        // layout text.
        ClingDevice current = (ClingDevice) DeviceManager.getInstance().getDevice();
        if (current != null) {
            mSelectDeviceView.setText(current.getDevice().getDetails().getFriendlyName());
        }
        // When the UPnP control point is not available the search is skipped, and only the devices
        // already listed are shown.
        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (controlPoint != null) {
            controlPoint.search();
        }
    }

    /**
     * Called by the binding's button listeners. Ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dlna_play:
                playController.start();
                break;
            case R.id.bt_dlna_pause:
                playController.pause();
                break;
            case R.id.bt_dlna_stop:
                playController.stop();
                break;
            case R.id.bt_dlna_rewind:
                playController.seekRelative(this, false);
                break;
            case R.id.bt_dlna_forward:
                playController.seekRelative(this, true);
                break;
            case R.id.bt_dlna_volume_down:
                playController.stepVolume(false);
                break;
            case R.id.bt_dlna_volume_up:
                playController.stepVolume(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared listener is cleared first, so discovery events stop reaching this destroyed
        // screen.
        DeviceServiceManager.discoveryListener.setListener(null);
        playController.stopTimers();
        super.onDestroy();
    }

    @Override
    public void onDlnaSuccess(Response response) {
    }

    @Override
    public void onDlnaError(Response response) {
        // Failures are only logged, and successes are ignored, so the screen shows no result for
        // an action.
        Log.e(TAG, "DLNA action failed: " + response.defaultMsg);
    }
}
