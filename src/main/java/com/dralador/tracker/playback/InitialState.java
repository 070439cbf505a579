package com.dralador.tracker.playback;

/**
 * The state for initialized and preparing; it delegates everything to PlaybackState.
 */
public class InitialState extends PlaybackState {

  /**
   * Only calls the base, so its sends go out exactly as from PlaybackState.
   */
  public InitialState(PlayLogic logic) {
    super(logic);
  }

  @Override
  public void send(String content) {
    super.send(content);
  }

  @Override
  public void sendAlt(String content) {
    super.sendAlt(content);
  }

}
