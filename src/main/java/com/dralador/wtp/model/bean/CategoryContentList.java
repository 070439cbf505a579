/*
 * Reply wrapper: an int code, a message and one CategoryContentPage.
 */
package com.dralador.wtp.model.bean;

public class CategoryContentList {


    public int code;
    public String msg;
    public CategoryContentPage data;

}
