/*
 * Base fragment for MVP screens, like the activity base but tied to the view: bound Rx streams end
 * in onDestroyView, and toasts use the context stored at attach time.
 */
package com.dralador.wtp.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dralador.wtp.common.util.ToastUtils;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.subjects.PublishSubject;

/**
 * Fragment of an MVP screen; requests bound through {@link #provideLifecycle()} end when its view
 * is destroyed. context is the host activity once attached.
 */
public abstract class MvpFragment<P> extends Fragment implements MvpView {

    public P presenter;
    public Context context;
    /**
     * A PublishSubject replays nothing, so a stream bound after the view is recreated ends only at
     * the next onDestroyView.
     */
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    public <T> LifecycleTransformer<T> provideLifecycle() {
        return RxLifecycle.bindUntilEvent(viewDestroyed, Boolean.TRUE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context stays null until attached, so the toast methods need an attached fragment.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Fired before super.onDestroyView, so requests stop before the views they would update go
        // away.
        viewDestroyed.onNext(Boolean.TRUE);
        super.onDestroyView();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showToastById(int resId) {
        ToastUtils.show(context, context.getString(resId));
    }
}
