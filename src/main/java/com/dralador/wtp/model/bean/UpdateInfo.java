/*
 * AboutYFXActivity compares appCode against the installed version code, and an update is reported
 * only when appCode is greater.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

/**
 * 检查升级后返回的数据结构
 */

public class UpdateInfo implements Serializable {
    public String appName;
    public int appCode;
    public String title;
    public String downloadUrl;
    public String description;
    public int forcedUpgrade;
    public String appkey;
}
