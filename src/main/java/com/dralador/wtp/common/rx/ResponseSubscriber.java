/*
 * Base Rx subscriber that sends every error to an ErrorDispatcher as a ResponeThrowable;
 * subclasses supply onNext, and completion is ignored.
 */
package com.dralador.wtp.common.rx;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T>{
    private ErrorDispatcher listener;

    public ResponseSubscriber(ErrorDispatcher errorDispatcher){
        this.listener = errorDispatcher;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponeThrowable){
            handleError((ResponeThrowable)e);
        }else {
            // Errors that were not already mapped get code 9999 and a null message.
            handleError(new ResponeThrowable(e, 9999));
        }
    }

    public void handleError(ResponeThrowable responeThrowable){
        listener.notifyError(responeThrowable);
    }
}
