package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.ShareInfo;

import rx.functions.Action1;

/**
 * Keeps the share preview of what is pushed to the TV for the next share.
 */
class PushUrlSuccessAction implements Action1<ShareInfo> {
    final ShakeActivity activity;

    PushUrlSuccessAction(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ShareInfo shareInfo) {
        activity.shareInfo = shareInfo;
    }
}
