package com.dralador.wtp.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.dralador.wtp.R;

public class ImageLoader {

    /**
     * With retryOnFailure true, a failed load of url starts one more load without a listener, so retries
     * stop after that second attempt.
     */
    public static void load(Context context, ImageView imageView, String url, String retryUrl,  boolean retryOnFailure) {
		DrawableRequestBuilder<String> dBuilder = Glide.with(context)
                .load(url)
                .placeholder(R.drawable.error_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The listener is attached only when retryOnFailure is true.
        if (retryOnFailure) dBuilder.listener(createRetryListener(context, imageView, url, retryUrl));
        dBuilder.into(imageView);
	}

    public static void load(Context context, ImageView imageView, String url, boolean retryOnFailure) {
        DrawableRequestBuilder<String> dBuilder = Glide.with(context)
                .load(url)
                .placeholder(R.drawable.error_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With retryOnFailure true, a failure reloads the same url once without a listener, so this happens
        // at most one time.
        if (retryOnFailure) dBuilder.listener(createFallbackListener(context, imageView, url));
        dBuilder.into(imageView);
    }

    private static RequestListener<Object, GlideDrawable> createRetryListener(
	        final Context context, final ImageView imageView, final String url,
            final String retryUrl) {
	    // The arguments are passed in this order to the listener constructor's (url, retryUrl)
	    // parameters.
	    return new ImageRetryListener(context, imageView, retryUrl, url);
	}

    private static RequestListener<Object, GlideDrawable> createFallbackListener(
            final Context context, final ImageView imageView, final String url) {
        return new ImageFallbackListener(context, imageView, url);
    }
}
