/*
 * Plain holder for one category element; validStart and validEnd are longs, sequence and
 * sourcesType ints, the rest strings.
 */
package com.dralador.wtp.model.bean;

public class CategoryContent {

    public String elementType;
    public String elementId;
    public String elementName;
    public String categoryId;
    public String imgUrl;
    public int sequence;
    public long validStart;
    public long validEnd;
    public String corner;
    public int sourcesType;
    public String bigImgUrl;
    public String flag;
}
