package com.dralador.wtp.model.b;

import com.orm.SugarRecord;

/**
 * A channel kept in the local database by ChannelCache, with its place in the list.
 */
public class ChannelRecord extends SugarRecord {
    /**
     * position keeps the channels in their listed order. SugarRecord stores each field as a column
     * of the same name, so renaming a field changes the stored data.
     */
    private int position;
    private String channelId;
    private String title;
    private String titlePic;
    private String liveUrl;
    private String shareUrl;

    public void setPosition(int position) {
        this.position = position;
    }

    /** The channel's own id; SugarRecord's numeric id stays the row id. */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
