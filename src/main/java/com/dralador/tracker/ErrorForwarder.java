/*
 * Intercepts MediaPlayer errors for a TrackedMediaPlayer. Each error code is reported to
 * statSender as a named flag, the "error_end" state is recorded, and the error then goes to the
 * app's error listener, whose return value is passed back. With no listener and no successful
 * preparation yet, the failed start is closed through endPreparing(false, ...).
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener {
    final TrackedMediaPlayer videoPlayer;

    ErrorForwarder(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                videoPlayer.statSender.checkFlag("MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                videoPlayer.statSender.checkFlag("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                videoPlayer.statSender.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
            // Any code other than the two named ones is flagged as MEDIA_ERROR_UNKNOWN.
            default:
                videoPlayer.statSender.checkFlag("MEDIA_ERROR_UNKNOWN");
                break;
        }
        // This is recorded before the listener is consulted, so "error_end" is marked whether or
        // not the app handles the error.
        videoPlayer.statSender.setUrl("error_end");
        if (null != videoPlayer.errorListener) {
            return videoPlayer.errorListener.onError(mp, what, extra);
        }
        // Without an error listener, report the failed start unless playback was already prepared.
        if (!videoPlayer.prepared) {
            if(null == videoPlayer.sessionEntity){
                videoPlayer.sessionEntity = videoPlayer.createSessionEntity(mp);
            }
            videoPlayer.statSender.endPreparing(false, videoPlayer.sessionEntity);
        }
        // Returning false reports the error as unhandled to MediaPlayer.
        return false;
    }
}
