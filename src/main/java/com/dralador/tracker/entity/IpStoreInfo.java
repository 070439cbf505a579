package com.dralador.tracker.entity;

import java.io.Serializable;

/**
 * Area and ISP of the device's IP, as the ipstore lookup answers them; PrefsHelper keeps it as a
 * serialized object.
 */
public class IpStoreInfo implements Serializable {
	/**
	 * Stored through Java serialization, so renaming, retyping or removing a field can stop an
	 * older stored copy from reading back.
	 */
	private String ip;
	/**
	 * areaId and ispId are 0 until set; UrlBuilder sends them as ar and is.
	 */
	private int areaId;
	private int ispId;
	private String city;
	private String isp;
	private String nationality;
	private String province;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getIspId() {
		return ispId;
	}

	public void setIspId(int ispId) {
		this.ispId = ispId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
