package com.dralador.tracker.playback;

import com.dralador.tracker.entity.IpStoreInfo;

/**
 * State shared by all sessions: the area and ISP of this device's IP, once GeoInfoFetcher has
 * looked it up.
 */
public class TrackerState {
	/**
	 * volatile so a value set on one thread is seen by others; while null, UrlBuilder leaves out
	 * ar, is and ip.
	 */
	public static volatile IpStoreInfo ipStoreInfo = null;
}
