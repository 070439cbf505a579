/*
 * BaseBean reply whose data list is the constructor argument as given.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class ChannelList extends BaseBean {


    public List<Channel> data;

    public ChannelList(List<Channel> channels) {
        this.data = channels;
    }
}
