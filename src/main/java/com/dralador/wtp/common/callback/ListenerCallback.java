/*
 * Contract for receiving a typed Response, reported as either a success or a failure.
 */
package com.dralador.wtp.common.callback;

import com.dralador.wtp.common.message.Response;

public interface ListenerCallback<T>{
    void onSuccess(Response<T> message);

    void onFailure(Response<T> message);
}
