package com.acrcloud.rec.sdk;

import android.content.Context;

/**
 * Stand-in for the ACRCloud recognition SDK (not served): what a client is set up with.
 */
public class ACRCloudConfig {
    public IACRCloudListener acrcloudListener;
    public Context context;
    public String host;
    public String dbPath;
    public String accessKey;
    public String accessSecret;
    public ACRCloudRecMode reqMode;

    /** Where recognition runs; this project only asks the remote service. */
    public enum ACRCloudRecMode {
        REC_MODE_REMOTE
    }
}
