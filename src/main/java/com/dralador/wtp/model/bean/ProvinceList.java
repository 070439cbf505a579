/*
 * BaseBean reply whose data field lists Province entries.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class ProvinceList extends BaseBean {

    public List<Province> data;
}
