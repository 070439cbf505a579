/*
 * RxJava next action that casts each emitted item to ReplayMessage and hands it straight to the
 * DataCallback, with no check on code or data, unlike UserInfoHandler.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.util.DataCallback;
import com.dralador.wtp.model.bean.ReplayMessage;

import rx.functions.Action1;

final class ReplayHandler implements Action1 {
    final DataCallback callback;

    ReplayHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        handleReplay((ReplayMessage) o);
    }

    public void handleReplay(ReplayMessage message) {
        callback.onResult(message);
    }

}
