/*
 * Wraps one VoiceResult with an integer result code.
 */
package com.dralador.wtp.model.bean;

public class VoiceResultList {
    public VoiceResult data;
    public int result;
}
