/*
 * Keeps channels in two forms: single channels as ChannelRecord rows, and whole lists as JSON
 * strings under a key in the channel info prefs. mergeChannels reconciles a cached list with a
 * fresh server list by channel id.
 */
package com.dralador.wtp.model.cache;

import android.content.Context;

import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.b.ChannelRecord;
import com.dralador.wtp.model.bean.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelCache {

    /**
     * Builds and saves a record only when the channel_id query returns null or an empty list. A
     * repeat call therefore keeps the first saved position and fields. position must be a valid
     * index into data.
     */
    public static void saveChannel(int position, List<Channel> data) {
        List<ChannelRecord> channelRecords = ChannelRecord
                .find(ChannelRecord.class, "channel_id=?", data.get(position).id);

        if (null == channelRecords || channelRecords.size() <= 0) {
            ChannelRecord channelRecord = new ChannelRecord();
            channelRecord.setPosition(position);
            channelRecord.setChannelId(data.get(position).id);
            channelRecord.setTitle(data.get(position).title);
            channelRecord.setTitlePic(data.get(position).titlepic);
            channelRecord.setLiveUrl(data.get(position).live_url);
            channelRecord.setShareUrl(data.get(position).share_url);
            channelRecord.save();
        }
    }

    public static List<ChannelRecord> loadChannels() {
        return ChannelRecord.listAll(ChannelRecord.class);
    }

    /**
     * Keeps a channel list, as JSON, under key in the channel info file.
     */
    public static void save(Context context, String key, String json) {
        SharedPrefsUtils.saveChannelInfo(context, key, json);
    }

    /**
     * Drops the list kept under key.
     */
    public static void evict(Context context, String key) {
        // Writing null under the key is how the entry is dropped.
        SharedPrefsUtils.saveChannelInfo(context, key, null);
    }

    /**
     * The cached channels still on the server, in the cached order, then the server's new ones;
     * null when that leaves none.
     */
    public static List<Channel> mergeChannels(String key, List<Channel> server, List<Channel> cached) {
        // Example: cached A,B,C and server C,D,A give A,C,D. B is dropped because the server lacks
        // it, A and C keep their cached order, and D is appended. A duplicate server id is added
        // once.
        List<Channel> merged = new ArrayList<>();
        for (Channel channel : cached) {
            if (indexOf(server, channel.id) >= 0) merged.add(channel);
        }
        for (Channel channel : server) {
            if (indexOf(merged, channel.id) < 0) merged.add(channel);
        }
        return merged.isEmpty() ? null : merged;
    }

    /**
     * A linear scan that returns the first index with a matching non-null id, or -1. A cached
     * channel with a null id is never kept, and a server channel with a null id is always
     * appended.
     */
    private static int indexOf(List<Channel> channels, String id) {
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).id != null && channels.get(i).id.equals(id)) return i;
        }
        return -1;
    }
}
