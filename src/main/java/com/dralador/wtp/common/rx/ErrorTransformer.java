/*
 * Rx transformer that routes any upstream error through ErrorMapper, so subscribers receive a
 * ResponeThrowable instead of the raw exception. getInstance lazily builds one shared instance,
 * while create returns a new one on each call.
 */
package com.dralador.wtp.common.rx;

import rx.Observable;
import rx.functions.Func1;

public class ErrorTransformer<T> implements Observable.Transformer<T, T> {

    private static ErrorTransformer instance = null;

    @Override
    public Observable<T> call(Observable<T> upstream) {
        return upstream.onErrorResumeNext((Func1) new ErrorMapper(this));
    }

    public static <T> ErrorTransformer<T> create() {
        return new ErrorTransformer();
    }

    private ErrorTransformer() {
    }

    public static <T> ErrorTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ErrorTransformer.class) {
                if (instance == null) {
                    instance = new ErrorTransformer<>();
                }
            }
        }
        return instance;
    }
}
