/*
 * Drives the selected renderer over UPnP. Each command looks up the AV transport or rendering
 * control service through UpnpUtils, along with the shared control point, and executes a jupnp
 * action callback that carries the caller's listener. When either lookup gives null, the method
 * returns and the listener is never called. setUri and seek(String) build chains: setUri queries
 * the transport state first, and TransportInfoCallback then sets the URI (stopping first when
 * needed) and plays. seek(String) stops, then DeviceSession sets the new URI. The only state is
 * the time of the last volume call sent.
 */
package com.dralador.wtp.common.upnp;

import android.support.annotation.Nullable;
import android.util.Log;

import com.dralador.wtp.common.service.upnp.ServiceTypes;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.UpnpUtils;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.Service;

public class DeviceController implements DeviceControl {

    /**
     * Package-visible so that TransportInfoCallback logs under the same tag.
     */
    static final String TAG = DeviceController.class.getSimpleName();

    /**
     * Starts at 0, so the first setVolume is always sent. It is kept per instance, so separate
     * controllers throttle separately.
     */
    private long lastCallTime;
    private static final int MIN_INTERVAL_MS = 500;

    @Override
    public void setUri(String url, String title, String imageUrl, ListenerCallback listener) {
        // Only the transport-state query is sent here. The URI, stop and play follow from
        // TransportInfoCallback once the answer arrives, and imageUrl only decides which metadata
        // form is built.
        TransportInfoCallback callback = new TransportInfoCallback(this, imageUrl, url, title, listener);
        getTransportInfo(callback);
    }

    @Override
    public void play(ListenerCallback callback) {
        // The service is looked up on every call, so each command goes to whatever
        // UpnpUtils.getService returns at that moment.
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(new PlayCallback(this, avTransport, callback));
    }

    @Override
    public void pause(ListenerCallback callback) {
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(new PauseCallback(this, avTransport, callback));
    }

    @Override
    public void stop(ListenerCallback callback) {
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        // Stop is also the first step of the setUri and seek(String) chains, where callback is a
        // SetUriAfterStopCallback or a DeviceSession.
        controlPoint.execute(new StopCallback(this, avTransport, callback));
    }

    @Override
    public void seek(int pos, ListenerCallback callback) {
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        // pos is in milliseconds; NullSafe.formatSeconds turns it into the HH:MM:SS target.
        String time = NullSafe.formatSeconds(pos);
        Log.e(TAG, "seek->pos: " + pos + ", time: " + time);
        controlPoint.execute(new SeekCallback(this, avTransport, time, callback));
    }

    @Override
    public void setVolume(int vol, @Nullable ListenerCallback callback) {
        Service rc = UpnpUtils.getService(ServiceTypes.renderingControl);
        if (NullSafe.isNull(rc)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        // A call is sent only when more than 500 ms have passed since the last call sent, so calls
        // at 1000, 1400 and 1800 ms send the first and the last.
        long now = System.currentTimeMillis();
        if (now > lastCallTime + MIN_INTERVAL_MS) {
            // A call inside the window is dropped: callback is not notified and the volume is not
            // sent later.
            controlPoint.execute(new SetVolumeCallback(this, rc, vol, callback));
            lastCallTime = now;
        }
    }

    @Override
    public void setMute(boolean mute, @Nullable ListenerCallback callback) {
        Service rc = UpnpUtils.getService(ServiceTypes.renderingControl);
        if (NullSafe.isNull(rc)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(new SetMuteCallback(this, rc, mute, callback));
    }

    /**
     * Used by the callback chains. A null uri returns without notifying callback.
     */
    final void setTransportUri(String uri, String metadata, ListenerCallback callback) {
        if (NullSafe.isNull(uri)) {
            return;
        }

        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        // Called by TransportInfoCallback, SetUriAfterStopCallback and DeviceSession; each passes
        // a callback that plays or forwards the result next.
        controlPoint.execute(new SetUriCallback(this, avTransport, uri, metadata, callback));
    }

    @Override
    public void getPosition(ObservableCallback callback) {
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        Log.d(TAG, "Found media render service in device, sending get position");
        // The callback is built before the control point check, so with no control point it is
        // discarded without being run.
        PositionInfoCallback getPositionInfo = new PositionInfoCallback(this, avTransport, callback);

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(getPositionInfo);
    }

    /**
     * The volume comes back through GetVolumeCallback, boxed in an IntegerResponse.
     */
    public void getVolume(ObservableCallback callback) {
        Service rc = UpnpUtils.getService(ServiceTypes.renderingControl);
        if (NullSafe.isNull(rc)) {
            return;
        }
        GetVolumeCallback getVolume = new GetVolumeCallback(this, rc, callback);

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(getVolume);
    }

    public void getTransportInfo(ObservableCallback callback) {
        // Queries the AV transport service; setUri relies on this answer to choose its chain.
        Service rc = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(rc)) {
            return;
        }
        GetTransportInfoCallback getTransport = new GetTransportInfoCallback(this, rc, callback);

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        controlPoint.execute(getTransport);
    }

    @Override
    public void getMediaInfo(ObservableCallback callback) {
        Service avTransport = UpnpUtils.getService(ServiceTypes.avTransport);
        if (NullSafe.isNull(avTransport)) {
            return;
        }

        Log.d(TAG, "Found media render service in device, sending get media info");
        GetMediaInfoCallback getMediaInfo = new GetMediaInfoCallback(this, avTransport, callback);

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }
        controlPoint.execute(getMediaInfo);
    }

    /**
     * Unlike seek(int), this sets filename as the new transport URI rather than moving within the
     * current media. A stop failure reaches callback directly.
     */
    public void seek(String filename, ListenerCallback callback) {
        // Stop runs first. DeviceSession sets the URI for filename only when stop reports through
        // its onSuccess method.
        DeviceSession session = new DeviceSession(this, filename, callback);
        stop(session);
    }

}
