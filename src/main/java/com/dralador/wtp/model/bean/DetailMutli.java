/*
 * Reply with code and message whose MutliContent carries an item's name, description, poster and
 * thumb images, release year, rating, originalCountry, provider, writerDisplay, the volumnCount
 * and currVolumnCnt strings, and its list of Series programs.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class DetailMutli {

    public int code;
    public String msg;
    public MutliContent data;

    public static class MutliContent {
        public int id;
        public int releaseYear;
        public String name;
        public String description;
        public String poster;
        public String volumnCount;
        public String currVolumnCnt;
        public String writerDisplay;
        public String originalCountry;
        public int rating;
        public String thumb;
        public String contentType;
        public String provider;
        public List<Series> programs;
    }
}
