/*
 * Wraps one UpdateInfo together with a result string.
 */
package com.dralador.wtp.model.bean;

public class UpdateInfoList {
    public String result;
    public UpdateInfo data;
}
