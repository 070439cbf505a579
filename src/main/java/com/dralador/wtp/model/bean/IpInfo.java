/*
 * Holds the ipstore reply as read-only fields: a success flag and a nested result with ip,
 * province, city, area id and ISP.
 */
package com.dralador.wtp.model.bean;

/**
 * Reply of the tracker's ipstore: where the phone's address is.
 */
public class IpInfo {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * No constructor or setter fills these fields, so any field that was never set keeps its Java
     * default: null for text and 0 for areaId.
     */
    public static class ResultBean {
        private String ip;
        private String province;
        private String city;
        private int areaId;
        private String isp;

        public String getIp() {
            return ip;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getIsp() {
            return isp;
        }
    }
}
