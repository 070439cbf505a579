/*
 * Runs on the UI thread after ShowGuideTask posts it. It inflates the guide stub, makes a tap on
 * the overlay dismiss it, shows the images for the guide type, and records that the guide was
 * shown. Type 0 shows the main-page images and type 1 the video-preview ones. The matching
 * SharedPrefsUtils flag is then set to false, so showGuideIfNeeded skips that guide later.
 */
package com.dralador.wtp.common.util;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.dralador.wtp.R;

class GuideShowRunnable implements Runnable {

    final ShowGuideTask task;
    final ViewStub stub;

    GuideShowRunnable(ShowGuideTask task, ViewStub stub) {
        this.task = task;
        this.stub = stub;
    }

    @Override
    public void run() {
        // inflate() works only once per stub, because the stub leaves the hierarchy; a second call
        // throws IllegalStateException.
        stub.inflate();
        RelativeLayout layout_guide_show =
                (RelativeLayout) task.activity.findViewById(R.id.guive_layout);
        layout_guide_show.setOnClickListener(new GuideDismissListener(this));

        if (task.guideType == 0) {
            task.activity.findViewById(R.id.icon_guide).setVisibility(View.VISIBLE);
            task.activity.findViewById(R.id.iv_guide_channel).setVisibility(View.VISIBLE);
            task.activity.findViewById(R.id.iv_guide_video_01).setVisibility(View.GONE);
            task.activity.findViewById(R.id.iv_guide_video_02).setVisibility(View.GONE);
        } else if (1 == task.guideType) {
            task.activity.findViewById(R.id.icon_guide).setVisibility(View.GONE);
            task.activity.findViewById(R.id.iv_guide_channel).setVisibility(View.GONE);
            task.activity.findViewById(R.id.iv_guide_video_01).setVisibility(View.VISIBLE);
            task.activity.findViewById(R.id.iv_guide_video_02).setVisibility(View.VISIBLE);
        }

        // The flag is written only after the views are set up, so a failure above leaves the guide
        // due again.
        if (task.guideType == 0) {
            SharedPrefsUtils.putSharedPreference(task.activity, "IS_MAIN_GUIDE", false);
        } else if (1 == task.guideType) {
            SharedPrefsUtils.putSharedPreference(task.activity, "IS_VIDEO_PREVIEW_GUIDE", false);
        }
    }

}
