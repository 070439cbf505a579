/*
 * Wires the eleven child views of one device-list row into the matching fields of a
 * DeviceListHolder, and clears them again. The constructor looks each view up by its id in the
 * row's root view and stores it, casting it to the field's type where a type is given. unbind
 * nulls the same fields and then drops the holder reference, so a binding can be released only
 * once.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class DeviceListAdapter$DeviceListHolder_ViewBinding<T extends DeviceListAdapter.DeviceListHolder>
        implements Unbinder {
    /**
     * The holder being filled. It is null after unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. A required lookup that finds no view with the id fails at once
     * with a message naming the field, so the row layout and these fields must stay in step.
     */
    @UiThread
    public DeviceListAdapter$DeviceListHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvDeleteDevice = Utils.findRequiredViewAsType(source, R.id.iv_delete_device, "field 'mIvDeleteDevice'", ImageView.class);
        target.mTvEditDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_edit_device_name, "field 'mTvEditDeviceName'", TextView.class);
        target.mTvCancelDefaultDevice = Utils.findRequiredViewAsType(source, R.id.tv_cancel_default, "field 'mTvCancelDefaultDevice'", TextView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.devices_name, "field 'mTvDeviceName'", TextView.class);
        // The two divider lines are kept as plain View, so they are looked up without a type cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_device_line, "field 'viewLine'");
        target.viewLine01 = Utils.findRequiredView(source, R.id.view_device_line01, "field 'viewLine01'");
        target.linearLayoutBgColor = Utils.findRequiredViewAsType(source, R.id.ll_bg_color, "field 'linearLayoutBgColor'", LinearLayout.class);
        target.mIvToupIcon = Utils.findRequiredViewAsType(source, R.id.iv_toup_icon, "field 'mIvToupIcon'", ImageView.class);
        target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.et_devices_name, "field 'mEtDeviceName'", EditText.class);
        target.mTvSetDefaultDevice = Utils.findRequiredViewAsType(source, R.id.tv_set_default, "field 'mTvSetDefaultDevice'", TextView.class);
        target.mTvConfirmDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_device_name, "field 'mTvConfirmDeviceName'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, so that the base fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvDeleteDevice = null;
        target.mTvEditDeviceName = null;
        target.mTvCancelDefaultDevice = null;
        target.mTvDeviceName = null;
        target.viewLine = null;
        target.viewLine01 = null;
        target.linearLayoutBgColor = null;
        target.mIvToupIcon = null;
        target.mEtDeviceName = null;
        target.mTvSetDefaultDevice = null;
        target.mTvConfirmDeviceName = null;

        this.target = null;
    }
}
