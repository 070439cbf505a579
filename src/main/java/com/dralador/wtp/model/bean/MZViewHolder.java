/*
 * View holder contract: createView builds a view from a context, onBind fills it.
 */
package com.dralador.wtp.model.bean;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
