/*
 * One block with name, image path, description and its list of RecommendContent items.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class RecommendSimple {

    public String blockName;
    public String blockImgPath;
    public String blockDesc;
    public List<RecommendContent> contents;
}
