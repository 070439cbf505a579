/*
 * Holds one search hit with its ids, titles, pictures, channel and playbill fields, play
 * addresses, share and pay flags.
 */
package com.dralador.wtp.model.bean;

public class SearchResult {
    public String id;
    public String title;
    public String titlePic;
    public String type;
    public long videoDate;
    public String channelId;
    public String backUrl;
    public String startTime;
    public String endtTime;
    public String playbillId;
    public boolean isAbleShare;
    public String relationUrl;
    public String liveUrl;
    public String vedioName;
    public PlayLiveVideoInfo playbills;
    public boolean isPay;
    public String poster;

    /**
     * Maps a search type code to a video type code using no instance state: "1" gives "0", "2"
     * gives "1", and null, empty or any other value gives "".
     */
    public String toVideoType(String searchType){
        String videoType = "";
        if (searchType == null || searchType.equals("")){
           return "";
        }else if ("1".equals(searchType)){
            videoType = "0";
        }else if ("2".equals(searchType)){
            videoType = "1";
        }
        return videoType;

    }

}
