package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's speech SDK entry point (the SDK is not served). It keeps the application
 * context and the parameters it was created with; recognition itself lives in the other stand-ins
 * of this package.
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;

    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context.getApplicationContext(), params);
        return utility;
    }
}
