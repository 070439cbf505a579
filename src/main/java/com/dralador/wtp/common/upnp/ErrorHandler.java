/*
 * RxJava error action that casts the emitted item to Throwable and then discards it.
 */
package com.dralador.wtp.common.upnp;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {
    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
    }
}
