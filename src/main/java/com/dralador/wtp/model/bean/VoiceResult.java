/*
 * Holds one Serializable voice search hit; its fields mirror SearchResult, except that isPay is a
 * String here and there is no playbills object.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class VoiceResult implements Serializable {

    public String id;
    public String title;
    public String titlePic;
    public String type;
    public String channelId;
    public String backUrl;
    public String startTime;
    public String isPay;
    public String endtTime;
    public String playbillId;
    public boolean isAbleShare;
    public String relationUrl;
    public String liveUrl;
    public long videoDate;

}
