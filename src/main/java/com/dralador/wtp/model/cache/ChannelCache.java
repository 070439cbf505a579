package com.dralador.wtp.model.cache;

import com.dralador.wtp.model.b.ChannelRecord;
import com.dralador.wtp.model.bean.Channel;

import java.util.List;

public class ChannelCache {

    /**
     * Stores data.get(position) as a ChannelRecord, including position itself; position must be a
     * valid index into data. Nothing is written when the query returns any rows.
     */
    public static void saveChannel(int position, List<Channel> data) {
        List<ChannelRecord> userRecords = ChannelRecord
                .find(ChannelRecord.class, "id=?");

        if (null == userRecords || userRecords.size() <= 0) {
            ChannelRecord userRecord = new ChannelRecord();
            userRecord.setPosition(position);
            userRecord.setId(data.get(position).id);
            userRecord.setTitle(data.get(position).title);
            userRecord.setTitlePic(data.get(position).titlepic);
            userRecord.setLiveUrl(data.get(position).live_url);
            userRecord.setShareUrl(data.get(position).share_url);
            userRecord.save();
        }
    }

    /**
     * Returns every stored ChannelRecord.
     */
    public static List<ChannelRecord> loadChannels() {
        return ChannelRecord.listAll(ChannelRecord.class);
    }
}
