/*
 * Drives the bind-screen page's progress bar from WebView page events and keeps link navigation
 * inside the same WebView.
 */
package com.dralador.wtp.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BindScreenWebViewClient extends WebViewClient {
	final BindScreenActivity activity;

	BindScreenWebViewClient(BindScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every followed link in this WebView
		// instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
