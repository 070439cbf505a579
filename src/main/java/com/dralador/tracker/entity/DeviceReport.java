/*
 * Public-field record of device, network and page data, keyed by the id passed to the constructor;
 * several text fields start as "-". The two path setters turn slashes into '~' and keep at most
 * five segments.
 */
package com.dralador.tracker.entity;

public class DeviceReport {
	public DeviceReport(String uid){
		deviceId = uid;
	}
		 
	//终端唯一标识
	public String deviceId = null;
	//终端品牌
	public String brand = "-";
	//设备型号
	public String deviceModel;
	//设备硬件序列号
	public String serialNumber;
	//终端SDK版本号
	public String sdkVersion = "-";
	//终端系统版本号
	public String systemVersion = "-";
	//硬件地址
	public String macAddress;
	//GPS or 基站定位回传，填写经度纬度
	public String region;
	// 手机运营商
	public String operator;
	//频道ID
	public String channel;
	//终端IP地址
	public String ipAddress;
	//分辨率
	public String resolution;
	//客户端访问的网络类型
	public String networkType;
	//信号强度
	public String signal;
	//固件版本:
	public String firmware;

	//前台访问用户的终端信息
	public String userAgent;
	//访问的资源URL
	public String trackPath = "-";
	//引用地址
	public String referrer = "-";
	//页面URL
	public String pageUrl = "-";
	//页面标题
	public String title = "-";

	/**
	 * 如果其它信息没有相应的字段可放在该字段上传 
	 */
	public String extra;

	public void setTrackPath(String path){
		// Any '~' already in the path is removed first, so only former slashes separate segments;
		// a null path throws.
		path = path.replace("~", "").replace("/", "~"); //替换掉真实的符号
		String[] parts = path.split("~");
		// The leading slash counts as a segment: "/a/b/c/d/e/f" becomes "~a~b~c~d~e~f", splits
		// into 7 parts starting with "", and is cut to "~a~b~c~d".
		if (parts.length > 5){ //轨迹码上传不超过5段
			path = parts[0];
			for (int i = 1; i < 5; i++){
				path += "~" + parts[i];
			}
		}
		this.trackPath = path;
	}
	
	public void setPageUrl(String path){
		path = path.replace("~", "").replace("/", "~"); //替换掉真实的符号
		String[] parts = path.split("~");
		if (parts.length > 5){ //页面URL不超过5段
			path = parts[0];
			for (int i = 1; i < 5; i++){
				path += "~" + parts[i];
			}
		}
		this.pageUrl = path;
	}
}
