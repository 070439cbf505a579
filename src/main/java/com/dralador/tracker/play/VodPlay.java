/*
 * A VOD play session tagged "vopl" with no channel id, timed by a VodProgress source; its
 * end-preparing call passes a MeasureEntity to BasePlay.endPreparing, and setUrl only defers to
 * BasePlay.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.playback.PlayLogic;
import com.dralador.tracker.provider.VodProgress;

public class VodPlay extends BasePlay {

	public VodPlay(String playId, String sourceId, DeviceReport videoInfo, VodProgress timeSource, Context context) {
		super(
			playId,
			null,
			sourceId,
			videoInfo,
			new PlayLogic(playId, null, sourceId, videoInfo, timeSource, "vopl", context), context
		);
	}

	public void endVodPreparing(Boolean isSuccess, MeasureEntity info) {
		super.endPreparing(isSuccess, info);
	}

	@Override
	public void setUrl(String url) {
		super.setUrl(url);
	}
}
