/*
 * Reply with code and message holding a list of categories; each Category is Serializable, though
 * this wrapper is not.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryList {


    public int code;
    public String msg;
    public List<Category> data;

    public static class Category implements Serializable {
        public String id;
        public String name;
        public int templateType;
    }
}
