package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;

/**
 * Login failure callback; it shows one fixed message whatever the error.
 */
class WeChatLoginErrorHandler implements rx.c.c<Throwable> {

    final WeChatLoginActivity activity;

    WeChatLoginErrorHandler(WeChatLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void call(Throwable throwable) {
        ToastUtils.showToast(activity, activity.getString(R.string.login_fail));
    }

}
