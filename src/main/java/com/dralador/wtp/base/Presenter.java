package com.dralador.wtp.base;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponeThrowable;

/**
 * Holds the view and model of a screen. Request errors that reach {@link #errorHandler} are shown
 * to the user as a toast with the mapped message.
 */
public abstract class Presenter<V extends MvpView, M extends MvpModel> implements ErrorDispatcher.ErrorCallback {

    public V view;
    public M model;
    public ErrorDispatcher errorHandler;

    public Presenter(V view) {
        this.view = view;
        // The dispatcher gets this presenter, so mapped errors come back through onError.
        this.errorHandler = new ErrorDispatcher(this);
    }

    @Override
    public void onError(ResponeThrowable responeThrowable) {
        // The mapped message is shown as is.
        view.showToast(responeThrowable.message);
    }
}
