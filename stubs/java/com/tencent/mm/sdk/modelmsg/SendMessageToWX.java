package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK (not served): the request that shares a message to a chat
 * (scene 0) or to the moments timeline (scene 1).
 */
public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }

        @Override
        public String toString() {
            return "SendMessageToWX.Req{scene=" + scene + ", transaction=" + transaction + ", message=" + message + "}";
        }
    }
}
