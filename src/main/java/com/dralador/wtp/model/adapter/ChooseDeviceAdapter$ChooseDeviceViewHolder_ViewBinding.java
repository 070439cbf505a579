/*
 * Links the image, name and arrow views of a ChooseDeviceAdapter.ChooseDeviceViewHolder to its row
 * view. The constructor finds each view by id in source and stores it on the holder. unbind nulls
 * the three fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ChooseDeviceAdapter$ChooseDeviceViewHolder_ViewBinding<T extends ChooseDeviceAdapter.ChooseDeviceViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ChooseDeviceAdapter$ChooseDeviceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view is not of the given
        // class.
        target.mIvDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_devices_img, "field 'mIvDeviceImg'", ImageView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'mTvDeviceName'", TextView.class);
        target.mIvRightNext = Utils.findRequiredViewAsType(source, R.id.iv_right_next, "field 'mIvRightNext'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvDeviceImg = null;
        target.mTvDeviceName = null;
        target.mIvRightNext = null;

        // With target null, this instance cannot be used again.
        this.target = null;
    }
}
