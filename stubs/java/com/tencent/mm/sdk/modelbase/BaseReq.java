package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (a sign-in/share service, not served): the base of every request an
 * app hands to IWXAPI.sendReq. Share, sign-in and pay requests extend it.
 */
public abstract class BaseReq {
    public String transaction;

    /** Whether the request may be sent; WXAPIFactory's stand-in refuses it otherwise. */
    public boolean checkArgs() {
        // Always true; SDK requests check their fields.
        return true;
    }
}
