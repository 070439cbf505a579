/*
 * Forwards a debounced click to VideoPreviewActivity.onShareOrScreen with the clicked view;
 * VideoScreenClickListener calls the same method, so the view passed in is the only difference.
 * The binding field is kept but never read.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the share button, sent to onShareOrScreen.
 */
class VideoShareClickListener extends DebouncingOnClickListener {

    final VideoPreviewActivity_ViewBinding binding;
    final VideoPreviewActivity activity;

    VideoShareClickListener(VideoPreviewActivity_ViewBinding binding,
                                    VideoPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShareOrScreen(view);
    }
}
