/*
 * Dismisses the loading popup when the user lifts a finger above its panel. The touch's y
 * coordinate is compared with the top of the panel view, and every touch is consumed.
 */
package com.dralador.wtp.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dralador.wtp.R;

/**
 * 处理连接点击区域
 *
 */
class ConnectWifiOutsideTouchListener implements View.OnTouchListener {

    final LoadingPopupWindow dialog;

    ConnectWifiOutsideTouchListener(LoadingPopupWindow dialog) {
        this.dialog = dialog;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {

        //判断触摸到Dialog外的区域
        int panelTop = dialog.contentView.findViewById(R.id.rl_connect_wifi_load).getTop();
        // Example: with the panel top at 400, a release at y=250 dismisses the popup and a release
        // at y=500 leaves it open.
        int y = (int) motionEvent.getY();
        // The check runs once per gesture, on release, not on every move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (y < panelTop) {
                dialog.dismiss();
            }
        }
        // Returning true consumes every event, including touches inside the panel, so nothing
        // underneath receives them.
        return true;
    }
}
