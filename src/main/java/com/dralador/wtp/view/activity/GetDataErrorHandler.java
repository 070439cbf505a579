/*
 * Error callback tied to a VipItemClickListener: for any throwable it shows the get_data_failed
 * string as a toast on that listener's activity, and the throwable's details are not used.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.ToastUtils;
import rx.functions.Action1;

class GetDataErrorHandler implements Action1<Throwable> {
    final VipItemClickListener outer;

    GetDataErrorHandler(VipItemClickListener listener) {
        this.outer = listener;
    }

    public void call(Throwable throwable) {
        showError(throwable);
    }

    public void showError(Throwable throwable) {
        ToastUtils.showToast(outer.activity, outer.activity.getString(R.string.get_data_failed));
    }
}
