package com.dralador.wtp.common.util;

/**
 * Receives the data of a request made through DeviceApi.
 */
public interface DataCallback<T> {
    void onResult(T data);
}
