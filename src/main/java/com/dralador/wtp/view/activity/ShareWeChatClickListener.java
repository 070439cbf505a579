package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap handler that forwards to the activity's shareWeChat. Made from the share dialog,
 * it reports choice 0 (WeChat friend) instead; the dialog stays open.
 */
class ShareWeChatClickListener extends DebouncingOnClickListener {

    final ShareActivity_ViewBinding binding;
    final ShareActivity activity;
    final ShareDialog dialog;
    final ShareDialog.ShareChoiceListener listener;

    ShareWeChatClickListener(ShareActivity_ViewBinding binding,
                             ShareActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = null;
        this.listener = null;
    }

    ShareWeChatClickListener(ShareDialog dialog, ShareDialog.ShareChoiceListener listener) {
        this.binding = null;
        this.activity = null;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void doClick(View view) {
        if (activity != null) {
            activity.shareWeChat(view);
        } else if (listener != null) {
            // A null listener makes the tap do nothing.
            listener.onChoice(0);
        }
    }
}
