/*
 * Holds a BaseBean reply whose data field carries a list of RecourcesProvider entries.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class RecourcesProviderList extends BaseBean {
    public List<RecourcesProvider> data;
}
