/*
 * Static helpers for composing observables with a view: getTransformer returns the scheduler,
 * lifecycle and error chain, and getLifecycle takes the lifecycle binding from the view's
 * provideLifecycle.
 */
package com.dralador.wtp.common.rx;

import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.base.MvpFragment;
import com.dralador.wtp.base.MvpView;

import rx.Observable;

public class RxUtils {

    public static <T> Observable.Transformer<T, T> getTransformer(MvpView mvpView){
        return new SchedulerTransformer(mvpView);
    }

    public static <T> com.trello.rxlifecycle.LifecycleTransformer<T> getLifecycle(MvpView mvpView) {
        com.trello.rxlifecycle.LifecycleTransformer lifeCycle = null;
        if (mvpView instanceof MvpActivity) {
            lifeCycle = ((MvpActivity) mvpView).provideLifecycle();
        } else if (mvpView instanceof MvpFragment) {
            lifeCycle = ((MvpFragment) mvpView).provideLifecycle();
        } else {
            // Views other than MvpActivity or MvpFragment can't supply a lifecycle, so composing
            // with them fails here.
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
        return lifeCycle;
    }
}
