package com.dralador.wtp.common.util;

import android.content.Context;

/**
 * The shake screen's store, opened with the screen and closed when it is destroyed. Nothing is
 * kept in it yet, so it holds no resource.
 */
public class CacheStore {

    public CacheStore(Context context) {
    }

    /**
     * Nothing to release, so calling it more than once is harmless.
     */
    public void close() {
    }
}
