/*
 * Holds titlepic, adImage, adUrl, int classid, channelName, liveUrl, shareUrl and a list of
 * ProgramDate groups.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class ProgramList {

    public String titlepic;
    public String adImage;
    public String adUrl;
    public int classid;
    public String channelName;
    public String liveUrl;
    public String shareUrl;
    public List<ProgramDate> list;
}
