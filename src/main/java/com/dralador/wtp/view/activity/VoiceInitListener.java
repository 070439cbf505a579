/*
 * Init callback for the iFlytek speech recognizer: it always logs the returned code and shows a
 * toast with that code whenever it is not 0, so 0 is treated as success.
 */
package com.dralador.wtp.view.activity;

import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.dralador.wtp.common.util.ToastUtils;

class VoiceInitListener implements InitListener{
    final VoiceActivity activity;

    VoiceInitListener(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    public void onInit(int code) {
        Log.d("InitListener", "SpeechRecognizer init() code = " + code);
        if(code != 0) {
            ToastUtils.showToast( activity, "初始化失败，错误码：" + code);
        }

    }
}
