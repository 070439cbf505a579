/*
 * Shows the dialog_select_device layout, whose OK and cancel buttons both go to one onClick. OK
 * first calls the listener given to setOkListener, if there is one, and either button then
 * dismisses the dialog.
 */
package com.dralador.wtp.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dralador.wtp.R;

/**
 * Asks the user to join the TV box's Wi-Fi first; OK runs the listener, both buttons close it.
 */
public class SelectDeviceDialog extends Dialog implements View.OnClickListener {

    public interface OnOkListener {
        void okListener();
    }

    private OnOkListener okListener;

    public SelectDeviceDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_select_device);
        findViewById(R.id.btn_select_device_ok).setOnClickListener(this);
        findViewById(R.id.btn_select_device_cancel).setOnClickListener(this);
    }

    public void setOkListener(OnOkListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, OK only closes the dialog, just like cancel.
        if (v.getId() == R.id.btn_select_device_ok && okListener != null) {
            okListener.okListener();
        }
        dismiss();
    }
}
