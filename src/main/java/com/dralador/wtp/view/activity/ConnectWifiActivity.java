/*
 * Takes the Wi-Fi key from the user and hands BluetoothHelper the message "ssid;key". It then asks
 * for location permission and starts a Bluetooth device search, which BluetoothSearchCallback
 * follows up. startConnect posts the connect work to the shared ConnectWifiHandler, and the result
 * comes back to that handler. retryCount and deviceFound are reset on every connect click and left
 * package-visible for those helper classes. onDestroy drops pending handler work and releases the
 * BluetoothHelper singleton.
 */
package com.dralador.wtp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.bluetooth.receiver.BluetoothHelper;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

/**
 * Bluetooth set-up of the box: the phone finds the box, opens a Bluetooth link to it and sends the
 * name and key of the Wi-Fi network the phone is on; the box's answer opens the result screen.
 */
public class ConnectWifiActivity extends Activity implements View.OnClickListener {

    static final String TAG = "ConnectWifiActivity";

    /**
     * One handler serves the whole screen; onDestroy clears it, so no step runs after the activity
     * is gone.
     */
    final Handler handler = new ConnectWifiHandler(this);
    int retryCount;
    boolean deviceFound;

    private ProgressBar mProgressBar;
    private EditText mEtPassword;
    private String wifiSsid;
    private LoadingPopupWindow loadingPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_connect_wifi);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.connect_wifi_title);
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        findViewById(R.id.iv_back_left).setOnClickListener(this);
        findViewById(R.id.btn_connect_wifi).setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mEtPassword = (EditText) findViewById(R.id.et_wifi_password);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name in double quotes when it is readable text, so "\"Home\""
        // becomes "Home" before it is shown and sent.
        wifiSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        ((TextView) findViewById(R.id.tv_wifi_ssid)).setText(wifiSsid);
        loadingPopupWindow = new LoadingPopupWindow(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the connect button use this listener, so any other click here is
        // the connect button.
        if (v.getId() == R.id.iv_back_left) {
            finish();
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        // Surrounding spaces are trimmed first, so a key made only of spaces counts as empty and
        // stops the set-up here.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.wifi_password_hint));
            return;
        }
        // The SSID and key are joined with a semicolon, e.g. network "Home" with key "abc12345"
        // gives "Home;abc12345".
        BluetoothHelper.getInstance().setMessage(wifiSsid + ";" + password);
        // Android needs coarse or fine location before a Bluetooth scan returns devices. The
        // answer reaches BluetoothPermissionListener under request code 1001, and the dialog
        // explains the request when one is needed.
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(new PermissionRationaleDialog(this))
                .callback(new BluetoothPermissionListener(this))
                .start();
        // Reset on every click, so a second attempt starts with no device found and a retry count
        // of 0.
        deviceFound = false;
        retryCount = 0;
        loadingPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setLoadingVisible(true);
        BluetoothHelper.getInstance().searchDevices(this, new BluetoothSearchCallback(this));
    }

    /** Connects off the main thread; the result arrives at handler as message 4 or 5. */
    final void startConnect(BluetoothDevice device, Handler handler) {
        handler.post(new BluetoothConnectRunnable(this, device, handler));
    }

    final void setLoadingVisible(boolean visible) {
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void dismissLoading() {
        setLoadingVisible(false);
        // dismissLoading also runs from onDestroy, when the popup may never have been shown, so it
        // is dismissed only while showing.
        if (loadingPopupWindow.isShowing()) {
            loadingPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages and posted connect steps are removed before the Bluetooth link is
        // released, so none of them uses a released helper.
        handler.removeCallbacksAndMessages(null);
        BluetoothHelper.getInstance().release();
        dismissLoading();
        super.onDestroy();
    }
}
