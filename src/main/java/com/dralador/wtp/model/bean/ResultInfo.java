/*
 * Holds a reply made of an integer code, a message and a plain string data payload.
 */
package com.dralador.wtp.model.bean;

public class ResultInfo {
    public  int code;
    public String msg;
    public String data;
}
