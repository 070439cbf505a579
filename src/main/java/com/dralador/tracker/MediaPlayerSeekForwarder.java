/*
 * Handles MediaPlayer seek completion for a TrackedMediaPlayer. It restamps lastSeekTime so the
 * 2000 ms buffering window counts from the end of the seek, reports playing, and then calls the
 * caller's seek listener if one is set.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class MediaPlayerSeekForwarder implements MediaPlayer.OnSeekCompleteListener {

    MediaPlayerSeekForwarder(final TrackedMediaPlayer trackedMediaPlayer) {
        this.trackedMediaPlayer = trackedMediaPlayer;
    }

    final TrackedMediaPlayer trackedMediaPlayer;

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        this.trackedMediaPlayer.lastSeekTime = System.currentTimeMillis();
        this.trackedMediaPlayer.statSender.setUrl("playing");
        if (this.trackedMediaPlayer.seekCompleteListener != null) {
            this.trackedMediaPlayer.seekCompleteListener.onSeekComplete(mp);
        }
    }

}
