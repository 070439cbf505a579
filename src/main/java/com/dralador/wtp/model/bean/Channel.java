package com.dralador.wtp.model.bean;

import java.io.Serializable;

/**
 * Live channel; equals and hashCode compare every field, isSelected included.
 */
public class Channel implements Serializable {

    public String share_url;
    public String titlepic;
    public String live_url;
    public String id;
    public String title;
    public boolean isSelected = false;
    public String sort;
    public String relationUrl;
    public String poster;
    public PlayLiveVideoInfo playbills;

    public boolean isPay;
    public boolean isAbleShare;
    public String channelId;

    public Channel() {
    }

    public Channel(String id, String titlepic) {
        this.id = id;
        this.titlepic = titlepic;
    }

    /**
     * Every String field and playbills must be non-null or equals throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Channel channel = (Channel) o;

        if (isAbleShare != channel.isAbleShare)
            return false;
        // Selection state counts, so selecting a channel changes its equality and its hash.
        if (isSelected != channel.isSelected)
            return false;
        if (isPay != channel.isPay)
            return false;
        if (!share_url.equals(channel.share_url))
            return false;
        if (!titlepic.equals(channel.titlepic))
            return false;
        if (!live_url.equals(channel.live_url))
            return false;
        if (!id.equals(channel.id))
            return false;
        if (!title.equals(channel.title))
            return false;
        if (!sort.equals(channel.sort))
            return false;
        if (!relationUrl.equals(channel.relationUrl))
            return false;
        if (!poster.equals(channel.poster))
            return false;
        if (!playbills.equals(channel.playbills))
            return false;
        return channelId.equals(channel.channelId);
    }

    /**
     * Uses the same fields as equals, so equal channels hash alike; with null fields it also
     * throws NullPointerException.
     */
    @Override
    public int hashCode() {
        // Each step is result = 31 * result + field hash; for example 31 * 2 + 1 gives 63.
        int result = share_url.hashCode();
        result = 31 * result + titlepic.hashCode();
        result = 31 * result + live_url.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + sort.hashCode();
        result = 31 * result + relationUrl.hashCode();
        result = 31 * result + (isAbleShare ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (isPay ? 1 : 0);
        result = 31 * result + poster.hashCode();
        result = 31 * result + playbills.hashCode();
        result = 31 * result + channelId.hashCode();
        return result;
    }
}
