package com.dralador.tracker.playback;

/**
 * The state for any name create does not know; it delegates everything to PlaybackState.
 */
public class OtherState extends PlaybackState {

  /**
   * Fallback of create, also for a null name; behaves exactly as PlaybackState.
   */
  public OtherState(PlayLogic logic) {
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
