/*
 * An ad play session: it builds its own PlayLogic tagged "adpl" with the given channel id, which
 * BasePlay.newAdPlay fills with the parent session's play id, and its end-preparing call passes a
 * MeasureEntity to BasePlay.endPreparing.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.playback.PlayLogic;
import com.dralador.tracker.provider.VodProgress;

public class AdPlay extends BasePlay {

	public AdPlay(String playId, String channelId, String sourceId, DeviceReport videoInfo, VodProgress timeSource, Context context) {
		super(
			playId,
			channelId,
			sourceId,
			videoInfo,
			new PlayLogic(playId, channelId, sourceId, videoInfo, timeSource, "adpl", context),
			context
		);
	}

	public void endAdPreparing(Boolean isSuccess, MeasureEntity info) {
		super.endPreparing(isSuccess, info);
	}

	@Override
	public void setUrl(String url) {
		super.setUrl(url);
	}
}
