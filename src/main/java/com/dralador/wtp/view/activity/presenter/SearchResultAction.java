/*
 * Routes a speech-recognition result from VoicePresenter.searchVoice. A usable hit goes to the
 * view; otherwise the user is sent to SearchActivity with the spoken keyword or shown a toast. The
 * choice depends on the result code, the data type, whether an id is present, and the autoPlay
 * flag captured at search time.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.VoiceResultList;
import com.dralador.wtp.view.activity.SearchActivity;

import rx.functions.Action1;

class SearchResultAction implements Action1 {
    final VoicePresenter presenter;
    final Activity activity;
    final String keyword;
    final boolean autoPlay;

    SearchResultAction(VoicePresenter presenter, Activity activity, String keyword, boolean autoPlay) {
        this.presenter = presenter;
        this.activity = activity;
        this.keyword = keyword;
        this.autoPlay = autoPlay;
    }

    @Override
    public void call(Object data) {
        handleSearchResult((VoiceResultList)data);
    }

    public void handleSearchResult(VoiceResultList voiceResultList) {
        VoiceContract.VoiceView view = presenter.view;
        // A null list falls through to the toast at the end.
        if (voiceResultList != null && voiceResultList.result < 0) {
            // A negative result code skips the data entirely and opens the text search screen,
            // passing the keyword under the "voice_words" extra.
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("voice_words",keyword);
            activity.startActivity(intent);
        } else if (voiceResultList != null && voiceResultList.data != null) {
            // The type is STATE_OFF (live) or STATE_ON, and any other type does nothing. With a
            // missing id, autoPlay opens VOICE_ACTIVITY for STATE_OFF and does nothing for STATE_ON.
            if (autoPlay) {
                // data.type must be non-null because equals is called on it.
                if (voiceResultList.data.type.equals(AppConstants.STATE_OFF)) {
                    // An id counts as present only when it is non-null and not empty, so an id of
                    // "" takes the missing-id branch.
                    if ((voiceResultList.data.id != null) && (!voiceResultList.data.id.equals(""))) {
                        view.showVoiceResult(voiceResultList);
                    } else {
                        CastManager.reportPushEvent(activity, "VOICE_ACTIVITY");
                    }
                } else if (voiceResultList.data.type.equals(AppConstants.STATE_ON)) {
                    if ((voiceResultList.data.id != null) && (!voiceResultList.data.id.equals(""))) {
                        view.showVoiceResult(voiceResultList);
                    }
                }
            } else {
                // Without autoPlay, a missing id for either type falls back to the same
                // SearchActivity screen as a negative result code.
                if (voiceResultList.data.type.equals(AppConstants.STATE_OFF)) {
                    if ((voiceResultList.data.id != null) && (!voiceResultList.data.id.equals(""))) {
                        view.showVoiceResult(voiceResultList);
                    } else {
                        Intent intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("voice_words", keyword);
                        activity.startActivity(intent);
                    }
                } else if (voiceResultList.data.type.equals(AppConstants.STATE_ON)) {
                    if ((voiceResultList.data.id != null) && (!voiceResultList.data.id.equals(""))) {
                        view.showVoiceResult(voiceResultList);
                    } else {
                        Intent intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("voice_words", keyword);
                        activity.startActivity(intent);
                    }
                }
            }
        } else {
            // Also reached when the result code is zero or more but data is null.
            ToastUtils.showToast(activity, "未检测到内容，请换个关键词试试");
        }
    }
}
