/*
 * Serializable channel holder with public fields and value equality across all thirteen fields,
 * including the isSelected flag and the nested playbills object. Two channels are equal only when
 * every field matches, booleans compared directly and object fields compared null-safely; hashCode
 * mixes the same thirteen fields with the usual multiply-by-31 scheme.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class Channel implements Serializable {

    public String share_url;
    public String titlepic;
    public String live_url;
    public String id;
    public String title;
    /**
     * Because isSelected takes part in equals and hashCode, toggling it changes a channel's hash;
     * a channel held as a key in a hash set or map must not be toggled while stored.
     */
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

    /**
     * Sets only id and titlepic; every other field stays null or false, so two channels built this
     * way with the same values are equal.
     */
    public Channel(String id, String titlepic) {
        this.id = id;
        this.titlepic = titlepic;
    }

    /**
     * A null field equals only null, so channels with unset fields compare without throwing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Channel.
        if (o == null || getClass() != o.getClass())
            return false;

        Channel channel = (Channel) o;

        // The three booleans are checked first, so a selection or pay mismatch returns false
        // before any string comparison.
        if (isAbleShare != channel.isAbleShare)
            return false;
        if (isSelected != channel.isSelected)
            return false;
        if (isPay != channel.isPay)
            return false;
        if (share_url != null ? !share_url.equals(channel.share_url) : channel.share_url != null)
            return false;
        if (titlepic != null ? !titlepic.equals(channel.titlepic) : channel.titlepic != null)
            return false;
        if (live_url != null ? !live_url.equals(channel.live_url) : channel.live_url != null)
            return false;
        if (id != null ? !id.equals(channel.id) : channel.id != null)
            return false;
        if (title != null ? !title.equals(channel.title) : channel.title != null)
            return false;
        if (sort != null ? !sort.equals(channel.sort) : channel.sort != null)
            return false;
        if (relationUrl != null ? !relationUrl.equals(channel.relationUrl) : channel.relationUrl != null)
            return false;
        if (poster != null ? !poster.equals(channel.poster) : channel.poster != null)
            return false;
        if (playbills != null ? !playbills.equals(channel.playbills) : channel.playbills != null)
            return false;
        return channelId != null ? channelId.equals(channel.channelId) : channel.channelId == null;
    }

    /**
     * Uses the same fields as equals, so equal channels hash alike; a null field hashes as 0.
     */
    @Override
    public int hashCode() {
        // Example: a channel whose only set value is isPay true stays 0 through the isSelected
        // line, becomes 1 after isPay, then 31, 961 and 29791 after poster, playbills and
        // channelId. With nothing set the hash is 0.
        int result = share_url != null ? share_url.hashCode() : 0;
        result = 31 * result + (titlepic != null ? titlepic.hashCode() : 0);
        result = 31 * result + (live_url != null ? live_url.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (relationUrl != null ? relationUrl.hashCode() : 0);
        result = 31 * result + (isAbleShare ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (isPay ? 1 : 0);
        result = 31 * result + (poster != null ? poster.hashCode() : 0);
        result = 31 * result + (playbills != null ? playbills.hashCode() : 0);
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        return result;
    }
}
