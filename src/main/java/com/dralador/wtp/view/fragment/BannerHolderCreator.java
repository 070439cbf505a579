/*
 * Supplies the banner view with a new BannerViewHolder for each page it builds. createViewHolder
 * simply delegates to createBannerHolder, and the stored fragment is not read here.
 */
package com.dralador.wtp.view.fragment;

import com.dralador.wtp.model.bean.BannerViewHolder;
import com.dralador.wtp.model.bean.MZHolderCreator;
import com.dralador.wtp.model.bean.MZViewHolder;

class BannerHolderCreator implements MZHolderCreator {
    final LiveFragment fragment;

    BannerHolderCreator(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MZViewHolder createViewHolder() {
        return createBannerHolder();
    }

    public BannerViewHolder createBannerHolder() {
        return new BannerViewHolder();
    }
}
