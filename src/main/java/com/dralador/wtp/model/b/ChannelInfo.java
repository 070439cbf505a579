package com.dralador.wtp.model.b;

import com.orm.a.f;
import com.orm.d;

/**
 * Channel record persisted through ORM base class d; channelId carries the annotation.
 */
public class ChannelInfo extends d {
    @f
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
