/*
 * A file play session tagged "sfpl" with no channel id, timed by a LiveProgress source; its
 * end-preparing call passes a SettingsEntity to BasePlay.endPreparing, and setUrl only defers to
 * BasePlay.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.SettingsEntity;
import com.dralador.tracker.playback.PlayLogic;
import com.dralador.tracker.provider.LiveProgress;

public class FilePlay extends BasePlay {

	public FilePlay(String playId, String sourceId, DeviceReport videoInfo, LiveProgress timeSource, Context context) {
		super(
			playId,
			null,
			sourceId,
			videoInfo,
			new PlayLogic(playId, null, sourceId, videoInfo, timeSource, "sfpl", context), context
		);
	}

	public void endFilePreparing(Boolean isSuccess, SettingsEntity info) {
		super.endPreparing(isSuccess, info);
	}

	@Override
	public void setUrl(String url) {
		super.setUrl(url);
	}
}
