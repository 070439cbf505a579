/*
 * Serializable wrapper holding a single Channel in its data field.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class MainChannel implements Serializable {

    public Channel data;

    public MainChannel(Channel channel) {
        this.data = channel;
    }
}
