package com.dralador.wtp.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dralador.wtp.R;

/**
 * Covers the popup's root view so that taps in the transparent area above the panel close it.
 */
class PopupOutsideTouchListener implements View.OnTouchListener {
    final ScreenProjectionPopup popup;

    PopupOutsideTouchListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    // Dismisses the popup when a touch is released above the list panel.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int top = this.popup.popupView.findViewById(R.id.rl_screen_projection_list).getTop();
        int y = (int)event.getY();
        // y is relative to the root view, as is the panel's top.
        if(event.getAction() == MotionEvent.ACTION_UP && y < top) {
            this.popup.dismiss();
        }

        // Always consumes the event, so this touch listener handles every touch on the root.
        return true;
    }
}
