/*
 * Holds one item of related content: ids, type, display name, poster, description and whether it
 * can be played.
 */
package com.dralador.wtp.model.bean;

public class RelatedContents {
    public String contentType;
    public int programId;
    public String contentId;
    public boolean canPlay;
    public String name;
    public String poster;
    public String programType;
    public String description;
}
