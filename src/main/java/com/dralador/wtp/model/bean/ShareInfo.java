/*
 * Holds a BaseBean reply carrying a share address and its title picture.
 */
package com.dralador.wtp.model.bean;

public class ShareInfo extends BaseBean{

    public String shareurl;
    public  String titlepic;
}
