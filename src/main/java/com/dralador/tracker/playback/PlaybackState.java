package com.dralador.tracker.playback;

/**
 * One playback state of a PlayLogic; create picks the state class for a state name. While opened,
 * the base times a buffering state into the session's stall durations (in seconds).
 */
public class PlaybackState {

	protected PlayLogic playLogic;

	protected boolean started = false;

	protected boolean finished = false;

	private String name = null;

	private long bufferingSince = 0;

	public PlaybackState(PlayLogic logic) {
		this.playLogic = logic;
	}

	/**
	 * Names match exactly and case-sensitively; null or an unknown name gives OtherState.
	 */
	public static PlaybackState create(PlayLogic logic, String state) {
		if ("playing".equals(state)) {
			return new PlayingState(logic);
		} else if ("buffering".equals(state)) {
			return new BufferingState(logic);
		} else if ("seeking".equals(state)) {
			return new SeekingState(logic);
		} else if ("paused".equals(state) || "stopped".equals(state)) {
			return new IdleState(logic);
		} else if ("initialized".equals(state) || "preparing".equals(state)) {
			return new InitialState(logic);
		}
		return new OtherState(logic);
	}

	public void enter(String state) {
		this.name = state;
		this.started = true;
		// Only buffering entered while the logic is opened starts a stall: a 0-second entry that
		// exit then extends.
		if ("buffering".equals(state) && this.playLogic.isOpened()) {
			this.bufferingSince = System.currentTimeMillis();
			this.playLogic.stats().addDuration(0);
		}
	}

	public void exit(String state) {
		this.finished = true;
		// bufferingSince is nonzero only after enter began a stall, so other states leave
		// durations alone; resetting it keeps a second exit from adding again. Entered at 10000
		// ms, left at 12500 ms adds 2.5.
		if (this.bufferingSince > 0) {
			this.playLogic.stats().extendLastDuration(
					(System.currentTimeMillis() - this.bufferingSince) / 1000.0);
			this.bufferingSince = 0;
		}
	}

	/**
	 * Hands a report URL to TrackerCore.
	 */
	public void send(String content) {
		TrackerCore.report(content, null);
	}

	/**
	 * Same, sent with the video's user agent.
	 */
	public void sendAlt(String content) {
		// Without videoInfo this sends with no user agent, as send does.
		TrackerCore.report(content, this.playLogic.videoInfo == null ? null : this.playLogic.videoInfo.userAgent);
	}
}
