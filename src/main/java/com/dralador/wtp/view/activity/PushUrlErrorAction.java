package com.dralador.wtp.view.activity;

import android.util.Log;

import rx.functions.Action1;

/**
 * A failed share preview request is only logged; the next share asks again.
 */
class PushUrlErrorAction implements Action1<Throwable> {
    final ShakeActivity activity;

    PushUrlErrorAction(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("ShakeActivity", "share preview failed", throwable);
    }
}
