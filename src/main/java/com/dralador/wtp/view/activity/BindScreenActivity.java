/*
 * Shows a screen binding web page. The stored WXUserInfo and the device MAC address are required:
 * without user info it opens WeChatLoginActivity and closes. Otherwise it builds a URL from the
 * launch intent, the MAC address, the unionid and the channelid query value, then loads it in a
 * JavaScript-enabled WebView that exposes JsBridge as "bridge". The page ends the flow by calling
 * onResult, which opens MainNewActivity. The WebView's state is saved with the activity and
 * restored on recreation when the intent has no data link.
 */
package com.dralador.wtp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.NetworkUtils;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.bean.WXUserInfo;

import java.util.HashMap;
import java.util.Map;

public class BindScreenActivity extends Activity {

  @BindView(R.id.iv_right_icon)
  ImageView mIvRightIcon;
  @BindView(R.id.iv_back_left)
  ImageView mBackLeft;
  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.webView_screen)
  WebView webView;
  @BindView(R.id.pb_bind_screen)
  ProgressBar mProgressBar;

  private JsBridge jsBridge;
  private String currentUrl = null;
  /**
   * Request code passed with the storage permission request.
   */
  private static final int PERMISSION_REQUEST_CODE = 1;
  private static String[] STORAGE_PERMISSIONS = {
          "android.permission.READ_EXTERNAL_STORAGE",
          "android.permission.WRITE_EXTERNAL_STORAGE",
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarStyle(this, true);
    setContentView(R.layout.activity_screen_web);
    ButterKnife.bind(this);
    initTitleBar();
    initWebView(savedInstanceState);

  }

  private void initWebView(Bundle savedInstanceState) {
    // The permission request runs asynchronously, so page setup continues without waiting for the
    // user's answer.
    requestStoragePermission(this);
    webView.getSettings().setDefaultTextEncodingName("utf-8");
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new WebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    jsBridge = new JsBridge(this);
    // Page scripts call JsBridge's @JavascriptInterface methods under the global name "bridge".
    webView.addJavascriptInterface(jsBridge, "bridge");
    webView.setWebViewClient(new BindScreenWebViewClient(this));

    WXUserInfo info = SharedPrefsUtils.getWxUserInfo(this);

    Intent intent = getIntent();
    if (info != null) {
      String mac = NetworkUtils.getMacAddress(this);
      // The colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
      mac = mac.replace(":", "");
      // Opened through a data link without the url extra, the link itself is the url.
      String url = intent.hasExtra("url") ? intent.getStringExtra("url") : intent.getDataString();
      // parseQueryParams lowercases the whole URL first, so a "channelId" key is found as
      // "channelid" and its value is lowercased too.
      Map<String, String> params = parseQueryParams(url);
      String hardwareid = params.get("channelid");
      // A missing or empty channelid is sent as "0".
      if (TextUtils.isEmpty(hardwareid)) {
        hardwareid = "0";
      } else {
        hardwareid = params.get("channelid");
      }

      String fullUrl = url + ";" + mac + "&unionId=" + info.unionid + "&channelid=" + hardwareid + "&userid=" + mac;

      // A launch from a data link always loads the page fresh; otherwise saved WebView state takes
      // priority over a reload after recreation.
      if (getIntent().getData() != null) {
        webView.loadUrl(fullUrl);
      } else {
        if (savedInstanceState != null) {
          webView.restoreState(savedInstanceState);
        } else {
          webView.loadUrl(fullUrl);
        }
      }
    } else {
      // Without stored user info there is no unionid to send, so the user is sent to log in and
      // this screen closes.
      startActivity(new Intent(this, WeChatLoginActivity.class));
      finish();
    }
  }

  private void initTitleBar() {
    mTitle.setText(getString(R.string.screen_web_title));
    mIvRightIcon.setVisibility(View.GONE);
    // The back icon closes the screen through BindScreenCloseListener.
    mBackLeft.setOnClickListener(new BindScreenCloseListener(this));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the WebView's history, which initWebView restores when the activity is recreated
    // without a data link.
    webView.saveState(outState);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops any page load still running once the screen is no longer visible.
    webView.stopLoading();
  }

  public class JsBridge {
    Context context;

    public JsBridge(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void alert() {
    }

    @JavascriptInterface
    public void onResult(String data) {
      Log.i("=========+++++=======", data + "data--执行这个方法没有？！");
      Intent intent = new Intent(BindScreenActivity.this, MainNewActivity.class);
      startActivity(intent);
      finish();
    }

  }

  /**
   * Only the write permission is checked, but when it is missing, both read and write are
   * requested together.
   */
  public static void requestStoragePermission(Activity activity) {
    //Check permission
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      //Request permission
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }
  }

  /**
   * Trims and lowercases the URL, splits it on '?' and returns the second piece. "A?X=1" gives
   * "x=1", while "a" or "a?" gives null because no second piece exists.
   */
  private static String extractQuery(String url) {
    url = url.trim().toLowerCase();
    String[] rs = url.split("[?]");
    String result = null;
    if (url.length() > 1 && rs.length > 1 && rs[1] != null) {
      result = rs[1];
    }
    return result;
  }

  /**
   * Splits the query on '&' and each piece on '='. "x=1&flag&&y=2" gives {x=1, flag="", y=2}: a
   * bare key maps to "", an empty piece is skipped, "k=a=b" keeps only "a", and a repeated key
   * keeps its last value. No query gives an empty map.
   */
  public static Map<String, String> parseQueryParams(String url) {
    String query = extractQuery(url);
    Map<String, String> result = new HashMap<String, String>();
    if (query != null) {
      for (String param : query.split("[&]")) {
        String[] rst_obj = param.split("[=]");
        if (rst_obj.length > 1) {
          result.put(rst_obj[0], rst_obj[1]);
        } else if (!"".equals(rst_obj[0])) {
          result.put(rst_obj[0], "");
        }
      }
    }
    return result;
  }
}
