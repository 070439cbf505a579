package com.dralador.wtp.common.callback;

import com.dralador.wtp.common.message.Response;

public interface ListenerCallback<T>{
    void register(Response<T> message);

    void unregister(Response<T> message);
}
