/*
 * Receives the sample-text reply of loadVoiceWords. A null reply, or data that is null or empty,
 * shows a fixed toast and stops; otherwise the whole VoiceInfo goes to the view's showVoiceInfo.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.VoiceInfo;

import rx.functions.Action1;

class VoiceInfoAction implements Action1 {
    final VoicePresenter presenter;
    final Context context;
    VoiceInfoAction(VoicePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }
    @Override
    public void call(Object data) {
        handleVoiceInfo((VoiceInfo)data);
    }

    public void handleVoiceInfo(VoiceInfo info) {
        if (info == null || info.data == null || info.data.equals("")) {
            ToastUtils.showToast(context,"未获取到示例模板");
            return;
        }
        presenter.view.showVoiceInfo(info);
    }
}
