/*
 * Butter Knife's debouncing base calls doClick for a click only when no other click was just
 * handled. doClick then passes the clicked view on to WeChatLoginActivity.onClick, which must tell
 * the views apart.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeChatLoginClickListener extends DebouncingOnClickListener {
    final WeChatLoginActivity_ViewBinding binding;
    final WeChatLoginActivity activity;

    WeChatLoginClickListener(WeChatLoginActivity_ViewBinding viewBinding, WeChatLoginActivity loginActivity) {
        this.binding = viewBinding;
        this.activity = loginActivity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
