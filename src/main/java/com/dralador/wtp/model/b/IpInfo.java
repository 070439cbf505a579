/*
 * A SugarRecord entity storing one ip with its province, city, isp and area as plain strings;
 * saving and loading come from the SugarRecord base class, which maps these private fields to
 * table columns.
 */
package com.dralador.wtp.model.b;

import com.orm.SugarRecord;

/**
 * ip信息; its id is SugarRecord's row id (getId/setId).
 */
public class IpInfo extends SugarRecord {

    /**
     * Without a uniqueness annotation, the same ip can be saved in several rows.
     */
    private String ip;
    private String province;
    private String city;
    private String isp;
    private String area;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
