/*
 * Reply with code and message holding a list of Recommend entries.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class RecommendList {


    public int code;
    public String msg;
    public List<Recommend> data;
}
