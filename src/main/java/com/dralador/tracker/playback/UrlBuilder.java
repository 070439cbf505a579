/*
 * Assembles the query in a fixed order, beginning with "v=" and adding each later parameter with
 * "&", its value URL-encoded and "-" when null or empty. send first raises the session's retry
 * count when this builder was made for a retry, then queues one report per endpoint only if the
 * session is armed and sampled. The first endpoint's URL is returned in every case, so a caller
 * can keep it as the next previousUrl.
 */
package com.dralador.tracker.playback;

import com.dralador.tracker.Tracker;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.IpStoreInfo;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.TrackInfo;
import com.dralador.tracker.interval.TrackerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a session's report URL, endpoint + "?" + query, and hands it to TrackerCore for every
 * endpoint of TrackerConfig while the session is armed and its cookie id sampled; success tells
 * that it was handed on. The URL of the first endpoint is returned.
 */
public class UrlBuilder {

	/**
	 * Set by each send: true only when reports were queued, meaning armed, sampled and at least
	 * one endpoint; false before any build.
	 */
	public boolean success = false;

	/**
	 * Fixed at construction, so every build on this builder counts as a retry.
	 */
	private final boolean retry;

	/**
	 * previousUrl is the session's last URL that was not handed on, or null.
	 */
	public UrlBuilder(String previousUrl) {
		this.retry = previousUrl != null;
	}

	public String buildUrl(PlaybackSession s, Boolean urgent) {
		// urgent is unboxed, so a null argument throws NullPointerException; true adds "&hb=1".
		return send(s, "&hb=" + (urgent ? 1 : 0));
	}

	/**
	 * An ad's report; ended is set by the final one.
	 */
	public String buildAdUrl(PlaybackSession s, Boolean ended) {
		// Unboxed like urgent above: null throws, true adds "&ed=1".
		return send(s, "&ed=" + (ended ? 1 : 0));
	}

	private String send(PlaybackSession s, String tail) {
		if (retry) {
			// Raised before the query is built, so this URL's rc already counts the retry: a count
			// of 0 goes out as rc=1.
			s.setRetryCount(s.getRetryCount() + 1);
		}
		String query = query(s) + tail;
		String[] endpoints = TrackerConfig.getEndpoints();
		boolean on = s.isArmed() && TrackerConfig.isSampled(s.getCookieId());
		// Every endpoint gets the same query, queued on TrackerCore's single thread in endpoint
		// order.
		for (int i = 0; on && i < endpoints.length; i++) {
			TrackerCore.report(endpoints[i] + "?" + query, s.deviceInfo == null ? null : s.deviceInfo.userAgent);
		}
		success = on && endpoints.length > 0;
		// With no endpoints the result is just "?" plus the query.
		return (endpoints.length > 0 ? endpoints[0] : "") + "?" + query;
	}

	static String query(PlaybackSession s) {
		StringBuilder q = new StringBuilder("v=").append(TrackerConfig.version);
		add(q, "tp", s.getMode());
		add(q, "ck", s.getCookieId());
		add(q, "nu", Tracker.getNewUserFlag());
		add(q, "ak", s.getAppKey());
		add(q, "sid", s.getSessionId());
		add(q, "pid", s.getProfileId());
		// Without device info these keys are left out entirely, not sent as "-".
		DeviceReport d = s.deviceInfo;
		if (d != null) {
			add(q, "vid", d.deviceId);
			add(q, "vn", d.brand);
			add(q, "vt", d.sdkVersion);
			add(q, "vs", d.systemVersion);
			add(q, "md", d.deviceModel);
			add(q, "tg", d.trackPath);
			add(q, "rf", d.referrer);
			add(q, "pg", d.pageUrl);
			add(q, "ti", d.title);
			add(q, "fw", d.firmware);
			add(q, "ex", d.extra);
		}
		add(q, "dv", s.buildStatsString());
		add(q, "os", s.osVersion);
		add(q, "df", s.defaultValue);
		add(q, "pf", s.platform);
		add(q, "tz", s.timeZone);
		add(q, "ow", s.ownerId);
		add(q, "ap", s.appId);
		add(q, "cg", s.channelGroup);
		add(q, "lb", s.label);
		add(q, "pc", s.playedCount);
		add(q, "lt", s.elapsedSeconds());
		add(q, "of", s.openResult);
		add(q, "pt", s.getPlayedSeconds());
		BaseEntity meta = s.getMetaData();
		if (meta instanceof MeasureEntity) {
			add(q, "du", ((MeasureEntity) meta).duration);
		}
		if (meta != null) {
			add(q, "br", meta.getType());
			add(q, "fr", meta.getCount());
		}
		add(q, "bc", s.countDurations());
		add(q, "bt", s.totalLengthSeconds());
		add(q, "sc", s.countStickSamples());
		add(q, "av", s.getAverageValue());
		add(q, "tl", s.totalLength);
		add(q, "sk", s.skipCount);
		// A null bounced is sent as 0.
		add(q, "bo", Boolean.TRUE.equals(s.bounced) ? 1 : 0);
		add(q, "rc", s.getRetryCount());
		StringBuilder events = new StringBuilder();
		// Each history element must be a TrackInfo; action "play", category "ui", label "btn",
		// value 1, count 2, duration 30 give "play!ui!btn!1!2!30~".
		for (Object o : s.getMergedHistory()) {
			TrackInfo t = (TrackInfo) o;
			events.append(t.getAction()).append('!').append(t.getCategory()).append('!').append(t.getLabel())
					.append('!').append(t.getValue()).append('!').append(t.getCount()).append('!')
					.append(t.getDuration()).append('~');
		}
		add(q, "ev", events);
		add(q, "er", pairs(s.getErrorCounts()));
		add(q, "bm", pairs(s.getTimeByKey()));
		add(q, "ae", s.hasOpenEntries());
		add(q, "an", s.openEntryName());
		// Read once into a local, so all three fields come from one object even if the shared
		// value is replaced mid-build.
		IpStoreInfo ip = TrackerState.ipStoreInfo;
		if (ip != null) {
			add(q, "ar", ip.getAreaId());
			add(q, "is", ip.getIspId());
			add(q, "ip", ip.getIp());
		}
		return q.toString();
	}

	/**
	 * key!value~ for each entry.
	 */
	private static String pairs(Map map) {
		StringBuilder sb = new StringBuilder();
		for (Object o : map.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			sb.append(e.getKey()).append('!').append(e.getValue()).append('~');
		}
		return sb.toString();
	}

	private static void add(StringBuilder q, String key, Object value) {
		// An empty history becomes "-"; URLEncoder keeps only letters, digits and ".-*_", so "!"
		// goes out as %21, "~" as %7E and a space as "+".
		String text = value == null || value.toString().isEmpty() ? "-" : value.toString();
		try {
			q.append('&').append(key).append('=').append(URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
