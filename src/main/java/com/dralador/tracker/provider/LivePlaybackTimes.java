/*
 * Marker type for live time sources; adds nothing to PlaybackTimes.
 */
package com.dralador.tracker.provider;

public abstract interface LivePlaybackTimes extends PlaybackTimes {}
