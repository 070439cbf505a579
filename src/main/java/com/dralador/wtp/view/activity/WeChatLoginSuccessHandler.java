/*
 * Success callback for the login request. On code 0, it stores the returned UserInfo as Gson JSON
 * under the USER_INFO preference key and only then calls onLoginSuccess. Any other code shows the
 * login_fail toast and stores nothing.
 */
package com.dralador.wtp.view.activity;

import com.google.gson.Gson;
import com.dralador.wtp.R;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.BaseData;
import com.dralador.wtp.model.bean.UserInfo;
import rx.functions.Action1;

class WeChatLoginSuccessHandler implements Action1<BaseData<UserInfo>> {

    final WeChatLoginActivity activity;

    WeChatLoginSuccessHandler(WeChatLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void call(BaseData<UserInfo> data) {
        // A non-zero code is a refused login.
        if(data.getCode() == 0) {
            Gson gson = new Gson();
            UserInfo userInfo = data.getData();
            SharedPrefsUtils.putSharedPreference(activity, "USER_INFO", gson.toJson(userInfo));
            activity.onLoginSuccess();
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.login_fail));
        }
    }


}
