/*
 * Applies the shared chain for view requests: work and unsubscription on the io scheduler,
 * delivery on the main thread, lifecycle binding, then error mapping.
 */
package com.dralador.wtp.common.rx;

import com.dralador.wtp.base.MvpView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class SchedulerTransformer<T> implements Observable.Transformer<T, T> {

    final MvpView view;

    SchedulerTransformer(MvpView view) {
        this.view = view;
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        // Error mapping is composed last so it also converts errors raised by the lifecycle step.
        return tObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.getLifecycle(view))
                .compose(ErrorTransformer.getInstance());
    }
}
