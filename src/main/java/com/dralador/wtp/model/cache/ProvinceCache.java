/*
 * Stores provinces as ProvinceRecord rows and reads them all back.
 */
package com.dralador.wtp.model.cache;

import com.dralador.wtp.model.b.ProvinceRecord;
import com.dralador.wtp.model.bean.Province;

import java.util.List;

public class ProvinceCache {

    public static void saveProvince(Province data) {
        List<ProvinceRecord> provinceRecords = ProvinceRecord
                .find(ProvinceRecord.class, "province_id = ?", data.id);

        // A record is saved only when the province_id query returns null or an empty list, so
        // repeat calls for a stored id add nothing.
        if (null == provinceRecords || provinceRecords.size() <= 0) {
            ProvinceRecord provinceRecord = new ProvinceRecord();
            provinceRecord.setName(data.name);
            provinceRecord.setProvinceId(data.id);
            provinceRecord.save();

        }
    }

    public static List<ProvinceRecord> loadProvinces() {
        return ProvinceRecord.listAll(ProvinceRecord.class);
    }
}
