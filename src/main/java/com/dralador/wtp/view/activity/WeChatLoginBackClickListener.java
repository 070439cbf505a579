package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click of the back arrow; it forwards to the same onClick as the login button.
 */
class WeChatLoginBackClickListener extends DebouncingOnClickListener {
    final WeChatLoginActivity_ViewBinding binding;
    final WeChatLoginActivity activity;

    WeChatLoginBackClickListener(WeChatLoginActivity_ViewBinding viewBinding, WeChatLoginActivity loginActivity) {
        this.binding = viewBinding;
        this.activity =loginActivity;
    }

    /**
     * The activity has to tell the two sources apart by the view it receives.
     */
    public void doClick(View view) {
        // onClick switches on view.getId(); iv_back_left only finishes the screen.
        activity.onClick(view);
    }
}
