/*
 * Loads the text scanned into the "result" extra as a URL in the layout's WebView.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;

/**
 * Shows a scanned result, the extra "result", in a WebView.
 */
public class ScanResultActivity extends Activity {

    @BindView(R.id.scanResult)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        // Setting a plain WebViewClient keeps clicked links loading inside this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("result"));
    }
}
