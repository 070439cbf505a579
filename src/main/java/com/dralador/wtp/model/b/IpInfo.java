package com.dralador.wtp.model.b;

import com.orm.a.f;
import com.orm.d;

/**
 * ip信息
 */
public class IpInfo extends d {

    /**
     * Annotated field marked for the ORM base class d.
     */
    @f
    private int id;
    private String ip;
    private String province;
    private String city;
    private String isp;
    private String area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
