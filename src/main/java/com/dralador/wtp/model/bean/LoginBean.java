package com.dralador.wtp.model.bean;

/**
 * Body of the login request: the WeChat profile the login screen got.
 */
public class LoginBean {
    /**
     * The field names become the body's keys, so renaming one changes what is sent.
     */
    public String openId;
    public String unionId;
    public String nickname;
    public String headimgurl;
}
