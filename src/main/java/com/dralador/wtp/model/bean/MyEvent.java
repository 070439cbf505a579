/*
 * Immutable message for the event bus: both fields are set once by the constructor and are only
 * read afterwards.
 */
package com.dralador.wtp.model.bean;

/**
 * EventBus message: what happened, and the device it concerns.
 */
public class MyEvent {
    private final String eventMessage;
    private final String deviceName;

    public MyEvent(String eventMessage, String deviceName) {
        this.eventMessage = eventMessage;
        this.deviceName = deviceName;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
