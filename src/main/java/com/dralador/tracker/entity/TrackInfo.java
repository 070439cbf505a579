package com.dralador.tracker.entity;

import java.util.Date;

public class TrackInfo {
	private String code;	// ~编号~
	private String name;  
	private String address; //地址
	private int port; //端口
	private long timestamp; //区域轨迹添加	
	private int status;//1.开启 0.未开启
	private Date createdAt; // 创建日期
	private int kind ; //中心轨迹:=0       ,区域轨迹=1
	
	
	public int getKind() {
		return kind;
	}
	
	/**
	 * Center-track constructor: timestamp stays 0 and kind is 0, so matches() never equates it
	 * with a region track built with the same fields.
	 */
	public TrackInfo(String code,String name,String address, int port){
		this.code = sanitize(code);
		this.name = sanitize(name);
		this.address = sanitize(address);
		this.port = port;
		this.timestamp = 0;
		this.status = 1;
		this.kind = 0;
	}
	
	/**
	 * Region-track constructor: kind is 1 and timestamp comes from the caller.
	 */
	public TrackInfo(String code,String name,String address, int port,long createTimestamp){ 
		this.code = sanitize(code);
		this.name = sanitize(name);
		this.address = sanitize(address);
		this.port = port;
		this.timestamp = createTimestamp;
		this.status = 1;
		this.kind = 1;	
	} 
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String ip) {
		this.address = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	
	/**
	 * Compares every field except timestamp, status and createdAt; a null code, name or address on
	 * this object throws.
	 */
	public boolean matches(TrackInfo info){ 
		return this.code.equals(info.getCode()) &&
				this.name.equals(info.getName()) &&
				this.address.equals(info.getAddress()) &&
				this.port == info.getPort() &&
				this.kind == info.getKind();
	}
	
	/**
	 * Turns '~' and '!' into '-'; a null argument throws, so constructors need non-null strings.
	 * Setters skip this step.
	 */
	private String sanitize(String str){
		return str.replace("~", "-").replace("!", "-");
	}
}
