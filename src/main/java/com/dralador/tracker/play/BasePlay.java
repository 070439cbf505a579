/*
 * Holds one tracked play session's ids and an ended flag, and passes nearly every call to its
 * PlayLogic, which each subclass builds with its own type tag. Opening ends through endPreparing,
 * which acts only while PlayLogic is not yet opened. Event, error and entry calls are forwarded,
 * with "-" and 1 filling any omitted arguments. endPlay marks the session ended, tells the Tracker
 * listener, then stops PlayLogic. newAdPlay spawns a child ad session, registers it with the
 * Tracker and records it here as an open entry.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.Tracker;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.playback.PlayEntry;
import com.dralador.tracker.playback.PlayLogic;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.util.CodeGenerator;
import com.dralador.tracker.util.Logger;

/**
 * Shared session logic; almost every call is forwarded to the PlayLogic held in playLogic.
 */
public class BasePlay {

	private String playId = null;
	private String channelId = null;
	private String sourceId = null;
	/**
	 * Set only by endPlay and never cleared, so isEnded stays true afterwards.
	 */
	private Boolean ended = false;
	protected PlayLogic playLogic = null;
	private Context context = null;

	public BasePlay(String playId, String channelId, String sourceId, DeviceReport videoInfo, PlayLogic playLogic, Context context) {
		// A null videoInfo is only logged and construction goes on; videoInfo is not stored here
		// because the subclasses pass it to PlayLogic instead.
		if (videoInfo == null) { Logger.error("Error", "Parameter videoInfo should not be null."); }
		this.playId = playId;
		this.channelId = channelId;
		this.sourceId = sourceId;
		this.playLogic = playLogic;
		this.context = context;
	}

	public void updateVideoInfo(DeviceReport videoInfo) {
		playLogic.setVideoInfo(videoInfo);
	}

	/**
	 * The ad session gets a fresh code as its play id and this session's play id as its channel
	 * id, and it shares this session's source id and context.
	 */
	public AdPlay newAdPlay(DeviceReport videoInfo, VodProgress currentProgress, int interval) {
		if (videoInfo == null) { Logger.error("Error", "NewVideoAdPlay's parameter:VideoInfo should not be null."); }

		String playId = CodeGenerator.generateCode();
		AdPlay adPlay = new AdPlay(
			playId,
			this.playId,
			this.sourceId,
			videoInfo,
			currentProgress,
			this.context
		);

		// Registered with the Tracker instance for this source id, under the ad's play id.
		Tracker.getInstance(this.sourceId, this.context, "").registerSession(playId, adPlay);

		PlayEntry entry = new PlayEntry();
		entry.id = playId;
		entry.videoInfo = videoInfo;
		// The entry is added as open; it closes when the ad ends.
		entry.closed = Boolean.FALSE;

		playLogic.addEntry(entry);

		return adPlay;
	}

	public void stopIfPlaying() {
		// markLoadStart runs only while PlayLogic is not opened; once it is opened, this call does
		// nothing.
		if (!playLogic.isOpened()) {
			playLogic.markLoadStart();
		}
	}

	public void endPreparing(Boolean isSuccess, BaseEntity info) {
		if (info == null) { Logger.error("Error", "generalEndPerparing's parameter:MetaInfo should not be null."); return; }
		// While PlayLogic reports opened, further calls are ignored.
		if (playLogic.isOpened()) { return; }
		if (isSuccess) {
			// Source info is set first so that it is already in place when onOpenSuccess runs.
			playLogic.setSourceInfo(info);
			playLogic.onOpenSuccess();
		} else {
			playLogic.onOpenFailed();
		}
	}

	public Boolean isRunning() {
		return playLogic.isOpened();
	}

	public void setUrl(String url) {
		playLogic.setPlayState(url);
	}

	public void setRecording(boolean startRecording) {
		playLogic.setActive(startRecording);
	}

	public void setExtra(String extra) {
		playLogic.setOwnerId(extra);
	}

	public void setTag(String tag) {
		playLogic.setChannelGroup(tag);
	}

	public Boolean checkEvent(String event) {
		// "-" fills an unused category or label, and 1 is the default value.
		return playLogic.traceEvent(event, "-", "-", 1);
	}

	public boolean checkEvent(String event, String category, String label, int value) {
		return playLogic.traceEvent(event, category, label, value);
	}

	public boolean checkEvent(String event, String category) {
		return playLogic.traceEvent(event, category, "-", 1);
	}

	public boolean checkEvent(String event, int value) {
		return playLogic.traceEvent(event, "-", "-", value);
	}

	public boolean checkEvent2(String event) {
		return playLogic.traceEvent(event, "-", "-", 1);
	}

	public int getCount(String event, String category, String label, int value) {
		return playLogic.beginEvent(event, category, label, value);
	}

	public int getCount(String event, int value) {
		return playLogic.beginEvent(event, "-", "-", value);
	}

	public int getCount(String event) {
		return playLogic.beginEvent(event, "-", "-", 1);
	}

	public int getCount(String event, String category) {
		return playLogic.beginEvent(event, category, "-", 1);
	}

	public boolean checkState(int eventId) {
		return playLogic.endEvent(eventId);
	}

	public Boolean checkFlag(String flag) {
		return playLogic.traceError(flag);
	}

	public void setFlag(String key, Boolean value) {
		playLogic.updateEntry(key, value);
	}

	public void end() {
		this.endPlay(Boolean.valueOf(true));
	}

	public void endPlay(Boolean needNotify) {
		// ended is set first, so it is already true while the listener is notified and PlayLogic
		// stops.
		this.ended = true;
		Tracker.getInstance(this.sourceId, this.context, "")
			.notifyListener(this.playId, this.channelId, needNotify);
		this.playLogic.stop(needNotify);
	}

	public Boolean isEnded() {
		return this.ended;
	}

	public String getPlayId() {
		return this.playId;
	}

	public int getPosition() {
		return playLogic.getDurationSeconds();
	}

	public void pause() {
		playLogic.pauseCounting();
	}

	public void resume() {
		playLogic.resumeCounting();
	}
}
