/*
 * RxJava next action that unwraps a BaseData<UserInfo> reply, passing the payload to the
 * DataCallback and silently dropping unusable replies.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.util.DataCallback;
import com.dralador.wtp.model.bean.BaseData;
import com.dralador.wtp.model.bean.UserInfo;

import rx.functions.Action1;

final class UserInfoHandler implements Action1 {

    final DataCallback callback;

    UserInfoHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        handleUserInfo((BaseData<UserInfo>) o);
    }

    public void handleUserInfo(BaseData<UserInfo> o) {
        // With code 0 and data present the data is delivered; with code 1, or code 0 and null
        // data, the callback is never called.
        if (o.getCode() == 0 && o.getData() != null) {
            callback.onResult(o.getData());
        }
    }
}
