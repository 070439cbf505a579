package com.dralador.wtp.model.bean;

/**
 * Reply of the user and order services: code 0 is success, data the payload.
 */
public class BaseData<T> {
    /**
     * A reply that leaves code out keeps 0, which reads as success.
     */
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
