/*
 * Minimal reply holding just a message string and an int code.
 */
package com.dralador.wtp.model.bean;

public class MessageInfo {

    public String msg;
    public int code;
}
