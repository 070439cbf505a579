/*
 * Serializable content item with contentId, contentType, name and five image strings: horizontal,
 * vertical, still, poster and thumb.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class RecommendContent implements Serializable {

    public String contentId;
    public String horizontalImage;
    public String verticalImage;
    public String contentType;
    public String still;
    public String name;
    public String poster;
    public String thumb;

}
