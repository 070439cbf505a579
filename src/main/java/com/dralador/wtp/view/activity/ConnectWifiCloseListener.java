/*
 * Close button of the loading popup: a click only dismisses the popup it was built with.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * 关闭一键连接
 *
 */
class ConnectWifiCloseListener implements View.OnClickListener {

    final LoadingPopupWindow dialog;

    ConnectWifiCloseListener(LoadingPopupWindow dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
