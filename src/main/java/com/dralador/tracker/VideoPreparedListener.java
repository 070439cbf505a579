/*
 * When OTVVideoView's player is prepared, builds metadata if none was set: StatusEntity for lvpl,
 * SettingsEntity for sfpl, and MeasureEntity with a duration for vopl and adpl. It then ends the
 * session's preparing phase with true and calls the caller's prepared listener if one is set.
 */
package com.dralador.tracker;

import android.media.MediaPlayer;

import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.entity.StatusEntity;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final OTVVideoView video;

    VideoPreparedListener(OTVVideoView view) {
        video = view;
    }

    public void onPrepared(MediaPlayer player) {
        if (video.meta == null) {
            if (video.playType.equals(OTVVideoView.TYPE_LVPL)) {
                video.meta = new StatusEntity();
            } else if (video.playType.equals(OTVVideoView.TYPE_VOPL)) {
                // MediaPlayer.getDuration returns int milliseconds, so dividing by 1000 truncates:
                // 90500 gives 90; the adpl branch below does the same.
                video.meta = new MeasureEntity();
                ((MeasureEntity) video.meta).duration = (player.getDuration() / 1000);
            } else if (video.playType.equals(OTVVideoView.TYPE_SFPL)) {
                video.meta = new SettingsEntity();
            } else if (video.playType.equals(OTVVideoView.TYPE_ADPL)) {
                video.meta = new MeasureEntity();
                ((MeasureEntity) video.meta).duration = (player.getDuration() / 1000);
            }

        }
        video.tracker.endPreparing(true, video.meta);
        if (video.userPreparedListener != null)
            video.userPreparedListener.onPrepared(player);
    }
}
