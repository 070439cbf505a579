/*
 * RxJava error action that casts the error to Throwable and then discards it.
 */
package com.dralador.wtp.common.upnp;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1 {

    @Override
    public void call(Object throwable) {
        ignoreError((Throwable) throwable);
    }

    public void ignoreError(Throwable throwable) {
    }

}
