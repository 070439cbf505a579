/*
 * Serializable recommendation entry: title, remark, int id, bgUrl, iconUrl, appPackage and
 * downloadUrl.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class Recommend implements Serializable {

    public String remark;
    public String bgUrl;
    public String appPackage;
    public String iconUrl;
    public int id;
    public String downloadUrl;
    public String title;
}
