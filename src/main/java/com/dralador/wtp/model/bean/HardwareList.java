/*
 * Reply with code and message listing hardware items; each Serializable HardWare has int id, name,
 * img and int type.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;
import java.util.List;

public class HardwareList {

    public int code;
    public String msg;
    public List<HardWare> data;

    public static class HardWare implements Serializable{
        public int id;
        public String name;
        public String img;
        public int type;
    }
}
