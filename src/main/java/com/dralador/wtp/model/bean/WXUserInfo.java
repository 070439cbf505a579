/*
 * Holds the user profile strings kept after login: nickname, ids, sex, location and head image
 * address.
 */
package com.dralador.wtp.model.bean;

public class WXUserInfo {
    public String nickname;
    public String userId;
    public String openid;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
}
