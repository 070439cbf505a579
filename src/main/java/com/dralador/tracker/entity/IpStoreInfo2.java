package com.dralador.tracker.entity;

/**
 * Public mutable fields; the string fields stay null until assigned.
 */
public class IpStoreInfo2 {
	public String ip = null;
	public String gateway = null;
	public String netmask = null;
	public String dns = null;
	public int port;
}
