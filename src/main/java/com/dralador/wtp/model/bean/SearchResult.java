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

    public String setType(String tp){
        String s = "";
        if (tp == null || tp.equals("")){
           return "";
        }else if ("1".equals(tp)){
            s = "0";
        }else if ("2".equals(tp)){
            s = "1";
        }
        return s;

    }

}
