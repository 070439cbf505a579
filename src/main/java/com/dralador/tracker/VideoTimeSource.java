/*
 * VodProgress over OTVVideoView with a fixed duration of -1 and position of 0; getCurrentPosition
 * divides the view's position by 1000.0, so 2500 gives 2.5.
 */
package com.dralador.tracker;

import com.dralador.tracker.provider.VodProgress;

class VideoTimeSource implements VodProgress {
    final OTVVideoView video;

    VideoTimeSource(OTVVideoView view) {
        video = view;
    }

    public double getDuration() {
        return -1;
    }

    public double getPosition() {
        return 0;
    }

    public double getCurrentPosition() {
        return video.getCurrentPosition() / 1000.0;
    }
}
