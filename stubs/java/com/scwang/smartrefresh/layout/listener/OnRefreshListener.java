/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (the library is not served).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulls the content down far enough and lets go. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
