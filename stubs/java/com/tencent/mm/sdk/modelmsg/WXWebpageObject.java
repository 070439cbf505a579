package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (not served): a web page a shared message links to.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String toString() {
        return "webpage " + webpageUrl;
    }
}
