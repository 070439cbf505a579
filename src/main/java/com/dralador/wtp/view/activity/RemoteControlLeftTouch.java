/*
 * Sends touch events on one remote control view to RemoteControlActivity.onTouch.
 */
package com.dralador.wtp.view.activity;

import android.view.MotionEvent;
import android.view.View;

class RemoteControlLeftTouch implements View.OnTouchListener {
    final RemoteControlActivity_ViewBinding binding;
    final RemoteControlActivity activity;

    RemoteControlLeftTouch(RemoteControlActivity_ViewBinding binding, RemoteControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A true result consumes the event, so the view's own click and long-click handling never
        // sees it.
        return this.activity.onTouch(view, event);
    }
}
