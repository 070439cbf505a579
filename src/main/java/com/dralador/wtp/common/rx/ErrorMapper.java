/*
 * ErrorTransformer uses this as its onErrorResumeNext function: it logs the stack trace and swaps
 * in a stream that fails with the mapped ResponeThrowable.
 */
package com.dralador.wtp.common.rx;

import rx.Observable;
import rx.functions.Func1;

/**
 * 将异常转换为 ResponeThrowable 并以错误形式继续发送
 */
class ErrorMapper implements Func1<Throwable, Observable> {

    final ErrorTransformer transformer;

    ErrorMapper(ErrorTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable call(Throwable throwable) {
        throwable.printStackTrace();
        return Observable.error(ExceptionHandler.toResponeThrowable(throwable));
    }

}
