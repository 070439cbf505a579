package com.dralador.tracker.playback;

/**
 * Runnable that hands one report URL to the tracker, so the report runs on whichever thread
 * executes it.
 */
class ReportTask implements Runnable {
  final TrackerCore core;
  final String url;

  ReportTask(TrackerCore core, String url) {
    this.core = core;
    this.url = url;
  }

  @Override
  public void run() {
    core.send(url);
  }
}
