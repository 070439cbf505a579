/*
 * Holds one recommendation page: its code, name, description, template type and order, its
 * category, and the list of RecommendSimple blocks shown on it.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class RecommendTitle {
    public String pageCode;
    public String pageName;
    public String pageDesc;
    public int pageTemplateType;
    public int pageSeq;
    public String categoryId;
    public String categoryName;
    public List<RecommendSimple> blocks;

}
