/*
 * Reacts to a tap on a banner page by looking up the block at that position, then either asks the
 * LiveFragment's presenter for a channel or opens a link in the browser.
 */
package com.dralador.wtp.view.fragment;

import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.bean.RecommendSimple;
import com.dralador.wtp.view.custom.MZBannerView;

import java.util.List;

class BannerClickListener implements MZBannerView.BannerPageClickListener {
    final LiveFragment fragment;
    final List<RecommendSimple> blocks;

    BannerClickListener(LiveFragment fragment, List<RecommendSimple> blocks) {
        this.fragment = fragment;
        this.blocks = blocks;
    }

    @Override
    public void onPageClick(View view, int position) {
        if (blocks.get(position).blockDesc != null && !blocks.get(position).blockDesc.equals("") ||
                blocks.get(position).contents != null && blocks.get(position).contents.size() > 0) {
            // Any non-empty contents list wins and loads the channel of its first item's
            // contentId. Otherwise blockDesc is opened as a URL. A block with a blank blockDesc
            // and no contents does nothing.
            if ((blocks.get(position).blockDesc == null || blocks.get(position).blockDesc.equals("")
                    || blocks.get(position).contents != null)
                    && blocks.get(position).contents.size() > 0) {
                fragment.presenter.loadMainChannel(fragment.getActivity(), blocks.get(position).contents.get(0).contentId);
            } else {
                CommonUtils.openUrlInBrowser(fragment.getActivity(), blocks.get(position).blockDesc);
            }
        }
    }
}
