/*
 * Serializable pair of province id and name, both set by the only constructor.
 */
package com.dralador.wtp.model.bean;

import java.io.Serializable;

public class Province implements Serializable {

    public String id;
    public String name;

    public Province(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
