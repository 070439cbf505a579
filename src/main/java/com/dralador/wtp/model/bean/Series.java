/*
 * Holds a Serializable series with its name, description, genre, two integer series fields, an id
 * and the Movies it contains.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;
import java.util.List;

public class Series implements Serializable {
    public String programId;
    public String name;
    public String description;
    public String contentType;
    public String genre;
    public int seriesFlag;
    public int seriesSeq;
    public List<Movies> movies;
    public int id;
}
