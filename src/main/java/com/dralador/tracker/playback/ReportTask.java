package com.dralador.tracker.playback;

/**
 * Runnable that hands one report URL to the tracker, so the report runs on whichever thread
 * executes it.
 */
class ReportTask implements Runnable {
  final TrackerCore tracker;
  final String value;

  ReportTask(TrackerCore tracker0, String value0) {
    tracker = tracker0;
    value = value0;
  }

  @Override
  public void run() {
    tracker.send(value);
  }
}
