/*
 * Runnable that, when run, calls the static GeoInfoFetcher.fetchGeoInfo(); it holds the Tracker it
 * was built with.
 */
package com.dralador.tracker;

import com.dralador.tracker.playback.GeoInfoFetcher;

class SessionInitTask implements Runnable {
    final Tracker tracker;

    SessionInitTask(Tracker tracker) {
        this.tracker = tracker;
    }

    public void run() {
        GeoInfoFetcher.fetchGeoInfo();
    }
}
