/*
 * Playback state for buffering; its enter and exit add nothing to the base-state behaviour.
 */
package com.dralador.tracker.playback;

public class BufferingState extends PlaybackState {

	public BufferingState(PlayLogic logic) {
		super(logic);
	}

	@Override
	public void enter(String state) {
		super.enter(state);
	}

	@Override
	public void exit(String state) {
		super.exit(state);
	}
}
