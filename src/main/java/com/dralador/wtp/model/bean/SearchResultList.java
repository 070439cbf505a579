/*
 * Holds a search reply: a result string plus the list of SearchResult hits.
 */
package com.dralador.wtp.model.bean;

import java.util.List;

public class SearchResultList {
    public String result;
    public List<SearchResult> data;
}
