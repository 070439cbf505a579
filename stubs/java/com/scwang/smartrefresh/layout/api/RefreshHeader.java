/*
 * Stand-in for SmartRefreshLayout's RefreshHeader interface (the library is not served).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    View getView();

    /** ready: pulled far enough to refresh on release; working: the refresh runs. */
    void onStateChanged(boolean ready, boolean working);
}
