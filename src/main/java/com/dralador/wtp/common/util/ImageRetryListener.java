/*
 * Glide request listener that the five-argument ImageLoader.load attaches. When a load fails, it
 * starts one more load into the same view.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Reloads with the stored url and retryUrl on failure. It passes retryOnFailure=false so the retry carries
 * no listener and cannot loop.
 */
final class ImageRetryListener implements RequestListener<Object, GlideDrawable> {

    final Context context;
    final ImageView imageView;
    final String url;
    final String retryUrl;

    /**
     * ImageLoader.createRetryListener passes its retryUrl argument as url and its url argument as
     * retryUrl, so onException loads the caller's retry address.
     */
    ImageRetryListener(Context context, ImageView imageView, String url, String retryUrl) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
        this.retryUrl = retryUrl;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Because retryOnFailure is false, the load started here does not read the retryUrl passed
        // to it.
        ImageLoader.load(context, imageView, url, retryUrl, false);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
