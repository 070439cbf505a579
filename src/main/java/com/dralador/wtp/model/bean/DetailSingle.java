/*
 * Reply with code and message whose SingleContent carries one item's ids, content and program
 * types, name, poster, description, movies, related contents, sourceType, zanCount, clickCount,
 * userNickName and userHead.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class DetailSingle {

    public int code;
    public String msg;
    public SingleContent data;

    public static class SingleContent {
        public int id;
        public int programId;
        public String contentId;
        public String contentType;
        public String name;
        public String poster;
        public String description;
        public String programType;
        public List<Movies> movies;
        public List<RelatedContents> relatedContents;
        public int sourceType;
        public int zanCount;
        public int clickCount;
        public String userNickName;
        public String userHead;

        @Override
        public String toString() {
            // Lists ten fields, with name before contentId, and leaves out sourceType, zanCount,
            // clickCount, userNickName and userHead; movies and relatedContents print through each
            // element's own toString.
            return "SingleContent{" +
                    "id=" + id +
                    ", programId=" + programId +
                    ", contentType='" + contentType + '\'' +
                    ", name='" + name + '\'' +
                    ", contentId='" + contentId + '\'' +
                    ", poster='" + poster + '\'' +
                    ", description='" + description + '\'' +
                    ", programType='" + programType + '\'' +
                    ", movies=" + movies +
                    ", relatedContents=" + relatedContents +
                    '}';
        }
    }
}
