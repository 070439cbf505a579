/*
 * Holds a Serializable reply made of an integer code, a message and a string data payload.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class VoiceInfo implements Serializable {

    public int code;
    public String msg;
    public String data;
}
