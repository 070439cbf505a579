package com.dralador.wtp.base;

/**
 * What every screen offers its presenter besides its own contract methods.
 */
public interface MvpView {

    void showToast(String message);

    /**
     * resId is a string resource, resolved with getString.
     */
    void showToastById(int resId);
}
