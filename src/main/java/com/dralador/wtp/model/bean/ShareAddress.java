/*
 * Holds a BaseBean reply carrying share text, a time string, share and playlist ids, and a share
 * address.
 */
package com.dralador.wtp.model.bean;

public class ShareAddress extends BaseBean {

    public String text;
    public String saytime;
    public String shareid;
    public String plid;
    public String wxShareUrl;
}
