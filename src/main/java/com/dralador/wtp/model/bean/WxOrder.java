package com.dralador.wtp.model.bean;

/**
 * Order the subscribe service makes for a WeChat payment: what the VIP screen hands WeChat pay.
 */
public class WxOrder {
    /**
     * The field names must match the reply's keys, or those fields stay null.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
