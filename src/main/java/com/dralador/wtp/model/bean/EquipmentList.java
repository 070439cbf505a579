/*
 * Reply with code and message listing equipment entries; each Equipment holds string ids, names,
 * tokens, brand, channel and isDefault, plus the int field special.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class EquipmentList {


    public int code;
    public String msg;
    public List<Equipment> data;

    public static class Equipment {
        public String id;
        public String vedioId;
        public String deviceId;
        public String deviceName;
        public String vedioName;
        public String unionId;
        public String umToken;
        public String yfyToken;
        public String brand;
        public String channel;
        public String isDefault;
        public int special;
    }
}
