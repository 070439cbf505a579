package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the share-or-screen button, sent to onShareOrScreen.
 */
class VideoShareOrScreenClickListener extends DebouncingOnClickListener {

    final VideoPreviewActivity_ViewBinding binding;
    final VideoPreviewActivity activity;

    VideoShareOrScreenClickListener(VideoPreviewActivity_ViewBinding binding,
                                    VideoPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShareOrScreen(view);
    }
}
