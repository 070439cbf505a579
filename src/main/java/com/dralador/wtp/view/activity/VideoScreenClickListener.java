/*
 * Debounced handler for the screen button that sends the clicked view to onShareOrScreen, the same
 * method VideoShareClickListener calls, so any difference comes from the view passed in; the
 * binding is unused.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoScreenClickListener extends DebouncingOnClickListener {

    final VideoPreviewActivity_ViewBinding binding;
    final VideoPreviewActivity activity;

    VideoScreenClickListener(VideoPreviewActivity_ViewBinding binding,
                             VideoPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShareOrScreen(view);
    }
}
