/*
 * Supplies the main screen's banner view with holders: createViewHolder delegates to
 * createBannerViewHolder, which returns a new BannerViewHolder on every call with no caching.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.BannerViewHolder;
import com.dralador.wtp.model.bean.MZHolderCreator;
import com.dralador.wtp.model.bean.MZViewHolder;

class MainBannerHolderCreator implements MZHolderCreator {
	final MainActivity activity;

	MainBannerHolderCreator(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public MZViewHolder createViewHolder() {
		return createBannerViewHolder();
	}

	public BannerViewHolder createBannerViewHolder() {
		return new BannerViewHolder();
	}
}
