/*
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (the library is not served).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulls the end of the content up far enough and lets go. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
