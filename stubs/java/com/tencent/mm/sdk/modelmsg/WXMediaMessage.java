package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (not served): a shared message with its title, description,
 * thumbnail and the object it points to.
 */
public class WXMediaMessage {
    /** The thumbnail WeChat accepts is at most 32 KB; a larger one makes sendReq fail. */
    static final int THUMB_LIMIT = 32 * 1024;

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        // The SDK also limits the title and description length.
        return mediaObject != null && (thumbData == null || thumbData.length <= THUMB_LIMIT);
    }

    @Override
    public String toString() {
        return "{title=" + title + ", description=" + description + ", thumb=" + (thumbData == null ? 0 : thumbData.length)
                + " bytes, object=" + mediaObject + "}";
    }

    /** What a message points to, such as a web page. */
    public interface IMediaObject {
    }
}
