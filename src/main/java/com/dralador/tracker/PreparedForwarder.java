/*
 * On preparation, calls the app's prepared listener first, then makes sure a session entity
 * exists. It sets the prepared flag that the error handlers check, and reports a successful start
 * through endPreparing(true, ...).
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class PreparedForwarder implements MediaPlayer.OnPreparedListener {
    final TrackedMediaPlayer videoPlayer;

    PreparedForwarder(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (null != videoPlayer.preparedListener) {
            videoPlayer.preparedListener.onPrepared(mp);
        }
        // The error path may already have created the session entity.
        if (null == videoPlayer.sessionEntity) {
            videoPlayer.sessionEntity = videoPlayer.createSessionEntity(mp);
        }
        videoPlayer.prepared = true;
        videoPlayer.statSender.endPreparing(true, videoPlayer.sessionEntity);
    }
}
