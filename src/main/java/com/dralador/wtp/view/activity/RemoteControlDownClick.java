/*
 * Sends clicks on one remote control view to RemoteControlActivity.onClick, which the other remote
 * buttons share.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoteControlDownClick extends DebouncingOnClickListener {
    final RemoteControlActivity_ViewBinding binding;
    final RemoteControlActivity activity;

    RemoteControlDownClick(RemoteControlActivity_ViewBinding binding, RemoteControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this only for the clicks it lets through.
        this.activity.onClick(view);
    }
}
