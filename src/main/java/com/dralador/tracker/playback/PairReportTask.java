package com.dralador.tracker.playback;

/**
 * Runnable carrying a report URL and its user agent to the tracker's two-argument send; argument
 * order is preserved.
 */
class PairReportTask implements Runnable {
  final TrackerCore tracker;
  final String first;
  final String second;

  PairReportTask(TrackerCore tracker0, String first0, String second0) {
    tracker = tracker0;
    first = first0;
    second = second0;
  }

  @Override
  public void run() {
    tracker.send(first, second);
  }
}
