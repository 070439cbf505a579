/*
 * Holds one ErrorCallback and forwards each ResponeThrowable to it; notifyError calls it without a
 * null check.
 */
package com.dralador.wtp.common.rx;

public class ErrorDispatcher {

    public interface ErrorCallback{
        void onError(ResponeThrowable responeThrowable);
    }

    private ErrorCallback listener;

    public ErrorDispatcher(ErrorCallback callback){
        this.listener = callback;
    }

    public void notifyError(ResponeThrowable responeThrowable){
        listener.onError(responeThrowable);
    }
}
