/*
 * A live play session tagged "lvpl" with no channel id, timed by a LivePlaybackTimes source; its
 * end-preparing call passes a StatusEntity to BasePlay.endPreparing, and setUrl only defers to
 * BasePlay.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.StatusEntity;
import com.dralador.tracker.playback.PlayLogic;
import com.dralador.tracker.provider.LivePlaybackTimes;

public class LivePlay extends BasePlay {

	public LivePlay(String playId, String sourceId, DeviceReport videoInfo, LivePlaybackTimes timeSource, Context context) {
		super(
			playId,
			null,
			sourceId,
			videoInfo,
			new PlayLogic(playId, null, sourceId, videoInfo, timeSource, "lvpl", context),
			context
		);
	}

	public void endLivePreparing(Boolean isSuccess, StatusEntity info) {
		super.endPreparing(isSuccess, info);
	}

	@Override
	public void setUrl(String url) {
		super.setUrl(url);
	}
}
