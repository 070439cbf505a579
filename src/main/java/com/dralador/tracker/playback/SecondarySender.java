package com.dralador.tracker.playback;

/**
 * Delegates everything to TrackerSender; kept distinct from PrimarySender by type only.
 */
public class SecondarySender extends TrackerSender {

  public SecondarySender(PlayLogic logic) {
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
