package com.dralador.wtp.model.b;

import com.orm.dsl.Unique;
import com.orm.SugarRecord;

/**
 * Channel record persisted through ORM base class SugarRecord; channelId carries the annotation.
 */
public class ChannelInfo extends SugarRecord {
    @Unique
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
