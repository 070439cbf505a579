/*
 * Playback state for seeking that opens a timed Seeking event on entry and ends it on exit, so the
 * event's duration spans the seek.
 */
package com.dralador.tracker.playback;

public class SeekingState extends PlaybackState {

	private int seekEventId;

	public SeekingState(PlayLogic logic) {
		super(logic);
	}

	@Override
	public void enter(String state) {
		this.seekEventId = this.playLogic.beginEvent("Seeking", "播放状态",
				this.playLogic.videoInfo.title, 0);
		super.enter(state);
	}

	@Override
	public void exit(String state) {
		this.playLogic.endEvent(this.seekEventId);
		super.exit(state);
	}
}
