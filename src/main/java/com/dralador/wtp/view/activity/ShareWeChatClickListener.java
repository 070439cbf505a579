package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap handler that forwards to the activity's shareWeChat.
 */
class ShareWeChatClickListener extends DebouncingOnClickListener {

    final ShareActivity_ViewBinding binding;
    final ShareActivity activity;

    ShareWeChatClickListener(ShareActivity_ViewBinding binding,
                             ShareActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.shareWeChat(view);
    }
}
