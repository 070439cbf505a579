package com.dralador.wtp.model.bean;

/**
 * WeChat's access_token reply: the token and the account it opens.
 */
public class WXAccessToken {
    /**
     * The field names match the keys in WeChat's reply, underscores included; renamed fields stay
     * null.
     */
    public String access_token;
    public String openid;
}
