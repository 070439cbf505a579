package com.acrcloud.rec.sdk;

/**
 * Stand-in for the ACRCloud recognition SDK (not served): gets the recognition result as JSON and
 * the recording volume.
 */
public interface IACRCloudListener {
    void onResult(String result);

    void onVolumeChanged(double volume);
}
