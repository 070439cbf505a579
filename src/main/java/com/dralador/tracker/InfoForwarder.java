/*
 * Turns MediaPlayer info events into "buffering" and "playing" states on statSender, then forwards
 * every event to the app's info listener, whose return value is ignored.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

class InfoForwarder implements MediaPlayer.OnInfoListener {
    final TrackedMediaPlayer videoPlayer;

    InfoForwarder(TrackedMediaPlayer player) {
        videoPlayer = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // A buffering start within 2000 ms of the last seek completion is not reported.
                // For example, a stall 1500 ms after a seek stays unmarked.
                if (System.currentTimeMillis() - videoPlayer.lastSeekTime > 2000) {
                    videoPlayer.statSender.setUrl("buffering");
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                videoPlayer.statSender.setUrl("playing");
                break;
        }

        if (null != videoPlayer.infoListener) {
            videoPlayer.infoListener.onInfo(mp, what, extra);
        }
        return false;
    }
}
