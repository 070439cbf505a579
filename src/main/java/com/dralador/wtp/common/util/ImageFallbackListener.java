/*
 * Glide request listener that ImageLoader attaches when a load asks for a retry. It keeps the
 * context, view and address needed to start that second load.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Reloads the same url once on failure with retryOnFailure=false, so no further listener is attached.
 */
final class ImageFallbackListener implements RequestListener<Object, GlideDrawable> {

    final Context context;
    final ImageView imageView;
    final String url;

    ImageFallbackListener(Context context, ImageView imageView, String url) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The reload goes into the same imageView, and returning false still lets Glide apply its
        // own failure handling to the target.
        ImageLoader.load(context, imageView, url, false);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false leaves setting the drawable on the view to Glide.
        return false;
    }
}
