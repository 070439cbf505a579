/*
 * Declares the playback operations a renderer controller offers; each takes a nullable callback,
 * ListenerCallback for plain success or failure and ObservableCallback for the two queries whose
 * data arrives through dispatch.
 */
package com.dralador.wtp.common.upnp;

import android.support.annotation.Nullable;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.callback.ObservableCallback;

public interface DeviceControl {

    int TIMEOUT = 30000;

    void setVolume(int volume, @Nullable ListenerCallback callback);

    void play(@Nullable ListenerCallback callback);

    /**
     * Takes an ObservableCallback, because the position data comes through dispatch besides
     * onSuccess and onFailure.
     */
    void getPosition(@Nullable ObservableCallback callback);

    /**
     * The target is an int here, while SeekCallback hands a String target to the Seek action, so
     * an implementation has to turn it into text.
     */
    void seek(int target, @Nullable ListenerCallback callback);

    void setUri(String url, String title, String imageUrl, @Nullable ListenerCallback callback);

    void setMute(boolean mute, @Nullable ListenerCallback callback);

    void pause(@Nullable ListenerCallback callback);

    void getMediaInfo(@Nullable ObservableCallback callback);

    void stop(@Nullable ListenerCallback callback);
}
