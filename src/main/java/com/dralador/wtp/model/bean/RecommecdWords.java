/*
 * Serializable reply with a result string and a list of Words, each holding a title, an int id and
 * an isClick flag.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐词
 */
public class RecommecdWords implements Serializable {

    public String result;
    public List<Words> data;

    public static class Words {
        public boolean isClick;
        public String title;
        public int id;
    }

}
