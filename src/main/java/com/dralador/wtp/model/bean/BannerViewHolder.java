/*
 * Banner page holder: createView builds one center-cropped ImageView, and onBind loads the
 * RecommendSimple block image into it.
 */
package com.dralador.wtp.model.bean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dralador.wtp.common.util.ImageLoader;

/**
 * One banner page: the block's picture.
 */
public class BannerViewHolder implements MZViewHolder<RecommendSimple> {
    /**
     * Set by createView and used by onBind, so createView must run before onBind on the same
     * holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, RecommendSimple data) {
        ImageLoader.load(context, imageView, data.blockImgPath, false);
    }
}
