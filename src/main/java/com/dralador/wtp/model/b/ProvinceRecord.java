package com.dralador.wtp.model.b;

import com.orm.SugarRecord;

/**
 * A province kept in the local database by ProvinceCache.
 */
public class ProvinceRecord extends SugarRecord {
    private String name;
    /**
     * The province's own id, kept apart from SugarRecord's numeric row id.
     */
    private String provinceId;

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
