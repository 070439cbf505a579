/*
 * Raw-typed listener callback that adds a single dispatch entry point for responses.
 */
package com.dralador.wtp.common.callback;

import com.dralador.wtp.common.message.Response;

public interface ObservableCallback extends ListenerCallback {
    void dispatch(Response response);
}
