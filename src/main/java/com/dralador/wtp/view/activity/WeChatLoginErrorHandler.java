/*
 * Error callback for the WeChat login request: for any throwable it shows the login_fail string as
 * a toast, the same message shown when the server refuses the login.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;
import rx.functions.Action1;

class WeChatLoginErrorHandler implements Action1<Throwable> {

    final WeChatLoginActivity activity;

    WeChatLoginErrorHandler(WeChatLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void call(Throwable throwable) {
        ToastUtils.showToast(activity, activity.getString(R.string.login_fail));
    }

}
