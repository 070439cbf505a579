/*
 * Base activity for MVP screens: holds the presenter, shows toasts for it, and ends Rx streams
 * bound with provideLifecycle through a subject that fires once in onDestroy.
 */
package com.dralador.wtp.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.dralador.wtp.common.util.ToastUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.subjects.PublishSubject;

/**
 * Activity of an MVP screen; requests bound through {@link #provideLifecycle()} end when it is
 * destroyed.
 */
public abstract class MvpActivity<P> extends AppCompatActivity implements MvpView {

    public P presenter;
    public Context context = this;
    /**
     * Emits TRUE only from onDestroy; bound streams complete on that emission.
     */
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    public <T> LifecycleTransformer<T> provideLifecycle() {
        return RxLifecycle.bindUntilEvent(destroyed, Boolean.TRUE);
    }

    @Override
    protected void onDestroy() {
        // Fired before super.onDestroy so bound subscriptions end while the activity is still
        // intact.
        destroyed.onNext(Boolean.TRUE);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showToastById(int resId) {
        ToastUtils.show(this, getString(resId));
    }
}
