/*
 * Receives speech-recognition events for VoiceActivity. Each result is handed to the activity,
 * either as a translation or as plain recognition depending on translateEnabled. On the last
 * result, the values in activity.resultMap are joined and passed to the presenter's voice search.
 * Errors become toasts, with an extra hint when translation is on and the error code is 14002.
 */
package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;

import java.util.Iterator;
import java.util.Set;

class VoiceRecognizerListener implements RecognizerListener {
    final VoiceActivity activity;

    VoiceRecognizerListener(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    public void onVolumeChanged(int volume, byte[] data) {
        Log.d("-----", "返回音频数据：" + data.length);
    }

    public void onBeginOfSpeech() {
    }

    public void onEndOfSpeech() {
       ToastUtils.showLongToast(activity, "结束说话");
    }

    public void onResult(RecognizerResult result, boolean isLast) {
        Log.d("------", result.getResultString() + "islast=" + isLast);
        Log.d("-------", "mRecognizerListener-onResult " + activity.translateEnabled);
        if(activity.translateEnabled) {
            activity.showTranslation(result);
        } else {
            activity.showRecognizeResult(result);
        }

        if(isLast) {
            // Text is appended in the map's key iteration order, so the joined string follows the
            // spoken order only if resultMap iterates its keys in that order.
            StringBuffer buffer = new StringBuffer();
            Set<String> keys = activity.resultMap.keySet();
            Iterator<String> iterator = keys.iterator();

            while(iterator.hasNext()) {
                String key = iterator.next();
                buffer.append(activity.resultMap.get(key));
            }

            String pushUrl = SharedPrefsUtils.getChannelInfo(activity.context, "PUSH_URL");
            // The flag is true only when currentChannelId, currentShareId and the stored PUSH_URL
            // are all non-empty. For example, an empty currentShareId sends false even if a push
            // URL is saved.
            if(!AppConstants.currentChannelId.equals("") && !AppConstants.currentShareId.equals("") && pushUrl != null && !pushUrl.equals("")) {
                activity.presenter.searchVoice(activity, buffer.toString(), true);
            } else {
                activity.presenter.searchVoice(activity, buffer.toString(), false);
            }
        }

    }

    public void onError(SpeechError error) {
        // The extra hint is added only when translation is enabled; with translation off, the same
        // 14002 error shows the plain description alone.
        if(activity.translateEnabled && error.getErrorCode() == 14002) {
            ToastUtils.showToast(activity, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
        } else {
            ToastUtils.showToast(activity, error.getPlainDescription(true));
        }

    }

    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }
}
