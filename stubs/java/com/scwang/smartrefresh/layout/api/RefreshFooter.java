/*
 * Stand-in for SmartRefreshLayout's RefreshFooter interface (the library is not served).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown below the content while it is pulled up and while more is loaded.
 */
public interface RefreshFooter {

    View getView();

    /** ready: pulled far enough to load more on release; working: the load runs. */
    void onStateChanged(boolean ready, boolean working);
}
