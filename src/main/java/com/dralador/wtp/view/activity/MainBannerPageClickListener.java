/*
 * Handles taps on main-screen banner pages: a banner with linked contents loads the first
 * content's channel through the presenter, otherwise its block description is opened in a browser.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.RecommendSimple;
import com.dralador.wtp.view.custom.MZBannerView;

import java.util.List;

class MainBannerPageClickListener implements MZBannerView.BannerPageClickListener {
	final MainActivity activity;
	final List<RecommendSimple> banners;

	MainBannerPageClickListener(MainActivity activity, List<RecommendSimple> banners) {
		this.activity = activity;
		this.banners = banners;
	}

	@Override
	public void onPageClick(View view, int position) {
		// A banner with neither a non-empty blockDesc nor any contents ignores the tap; for
		// example blockDesc "" with contents null does nothing.
		if (banners.get(position).blockDesc != null && !banners.get(position).blockDesc.equals("")
				|| banners.get(position).contents != null && banners.get(position).contents.size() > 0) {
			// linked content takes precedence over the block description
			if ((banners.get(position).blockDesc == null || banners.get(position).blockDesc.equals("")
					|| banners.get(position).contents != null)
					&& banners.get(position).contents.size() > 0) {
				activity.presenter.loadMainChannel(activity, banners.get(position).contents.get(0).contentId);
			} else {
				// Reached only when blockDesc is non-empty and contents is null or empty, so the
				// description is opened as the browser address.
				CommonUtils.openUrlInBrowser(activity, banners.get(position).blockDesc);
			}
		}
	}
}
