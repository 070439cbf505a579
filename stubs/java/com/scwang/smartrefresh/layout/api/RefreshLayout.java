/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served); only what
 * the app and the stand-in layout use.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refreshing layout as its listeners see it: they end a refresh or a load-more with it.
 */
public interface RefreshLayout {

    /** Ends the refresh after delayed ms: the header slides away. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed ms: the footer slides away. */
    RefreshLayout finishLoadmore(int delayed);
}
