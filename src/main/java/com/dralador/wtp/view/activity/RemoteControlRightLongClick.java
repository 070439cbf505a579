/*
 * Sends long presses on one remote control view to RemoteControlActivity.onLongClick.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class RemoteControlRightLongClick implements View.OnLongClickListener {
    final RemoteControlActivity_ViewBinding binding;
    final RemoteControlActivity activity;

    RemoteControlRightLongClick(RemoteControlActivity_ViewBinding binding, RemoteControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // A true result consumes the long press, so no ordinary click follows it.
        return this.activity.onLongClick(view);
    }
}
