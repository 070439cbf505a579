package com.dralador.tracker.playback;

import com.dralador.tracker.entity.DeviceReport;

/**
 * A child play (an ad) of a session: its play id, its video, and whether it has ended.
 */
public class PlayEntry {
	public String id;
	public DeviceReport videoInfo;
	/**
	 * Boxed, so it may be null as well as true or false.
	 */
	public Boolean closed;
}
