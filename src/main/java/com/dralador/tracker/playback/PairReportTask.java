package com.dralador.tracker.playback;

/**
 * Runnable carrying two strings to the tracker's two-argument accessor; argument order is
 * preserved.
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
    TrackerCore.access$3200(tracker, first, second);
  }
}
