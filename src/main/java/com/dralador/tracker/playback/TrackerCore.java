package com.dralador.tracker.playback;

import com.dralador.tracker.util.Http;
import com.dralador.tracker.util.Logger;
import com.dralador.tracker.util.ThreadPools;

/**
 * Delivers report URLs off the caller's thread, one after another in the order given.
 */
public class TrackerCore {

	private static final TrackerCore instance = new TrackerCore();

	/**
	 * userAgent, when not null, goes with the request as its User-Agent.
	 */
	public static void report(String url, String userAgent) {
		// Only queued here; a null userAgent picks the task that sets no User-Agent.
		ThreadPools.getSingleThreadExecutor().execute(userAgent == null
				? new ReportTask(instance, url) : new PairReportTask(instance, url, userAgent));
	}

	void send(String url) {
		send(url, null);
	}

	void send(String url, String userAgent) {
		// A null body means the request failed; it is logged and not retried.
		if (Http.get(url, userAgent) == null) {
			Logger.error("TrackerCore", "report not delivered: " + url);
		}
	}
}
