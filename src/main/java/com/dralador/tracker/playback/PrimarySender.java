package com.dralador.tracker.playback;

/**
 * Delegates everything to TrackerSender; it exists as a separately named sender type.
 */
public class PrimarySender extends TrackerSender {

  public PrimarySender(PlayLogic logic) {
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
