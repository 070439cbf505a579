/*
 * Reply with code and message whose data gives an int program id, content id and cdnUrl.
 */
package com.dralador.wtp.model.bean;

public class DetailLiveUrl {

    public int code;
    public String msg;
    public LiveUrl data;

    public static class LiveUrl {

        public int programId;
        public int contentId;
        public String cdnUrl;
    }
}
