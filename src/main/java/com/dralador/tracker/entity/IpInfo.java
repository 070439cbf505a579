/*
 * Public-field record of an IP with its area, ISP and netmask ids; the strings start null.
 */
package com.dralador.tracker.entity;

public class IpInfo {
	public String areaId = null;
	public String ispId = null;
	public String netmask = null;
	public String ip = null;
	public int newUser;
}
