package com.dralador.tracker.playback;

/**
 * Runnable carrying a report URL and its user agent to the tracker's two-argument send; argument
 * order is preserved.
 */
class PairReportTask implements Runnable {
  final TrackerCore core;
  final String url;
  final String userAgent;

  PairReportTask(TrackerCore core, String url, String userAgent) {
    this.core = core;
    this.url = url;
    this.userAgent = userAgent;
  }

  @Override
  public void run() {
    core.send(url, userAgent);
  }
}
