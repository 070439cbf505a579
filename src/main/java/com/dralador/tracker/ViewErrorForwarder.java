/*
 * Maps MediaPlayer error codes for an OTVVideoView to named flags on its tracker, marks the
 * "error_end" state and passes the error to the user's error listener. Unlike the
 * TrackedMediaPlayer error handlers, it keeps no prepared state and reports no failed start.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class ViewErrorForwarder implements MediaPlayer.OnErrorListener {
    final OTVVideoView videoView;

    ViewErrorForwarder(OTVVideoView view) {
        videoView = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                videoView.tracker.checkFlag("MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                videoView.tracker.checkFlag("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                videoView.tracker.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
            // Codes other than the two named constants also fall back to the MEDIA_ERROR_UNKNOWN
            // flag.
            default:
                videoView.tracker.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
        }
        videoView.tracker.setUrl("error_end");
        // The app listener's return value is passed back; without a listener the error is
        // unhandled and MediaPlayer proceeds to its completion callback.
        if (null != videoView.userErrorListener) {
            return videoView.userErrorListener.onError(mp, what, extra);
        }
        return false;
    }
}
