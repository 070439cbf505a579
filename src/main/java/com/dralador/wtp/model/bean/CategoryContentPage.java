/*
 * One page of category elements with page number, page size, totalPage and totalAccount.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class CategoryContentPage {
    public int page;
    public int pageSize;
    public int totalPage;
    public int totalAccount;
    public List<CategoryContent> data;
}
