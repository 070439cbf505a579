/*
 * Reply with code and message holding a list of RecommendTitle entries.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class RecommendReq {


    public int code;
    public String msg;
    public List<RecommendTitle> data;
}
