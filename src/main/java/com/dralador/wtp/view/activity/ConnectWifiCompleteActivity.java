package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.StatusBarUtils;

/**
 * Outcome of a box set-up, from the extra "success_fail" ("success" or "fail"). After a success
 * the button goes on to the main screen, after a failure back to choosing the device.
 */
public class ConnectWifiCompleteActivity extends Activity {

    boolean toMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_connect_wifi_complete);
        // Anything but exactly "success", including a missing extra, counts as a failure.
        toMainActivity = "success".equals(getIntent().getStringExtra("success_fail"));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.connect_wifi_title);
        // The back icon is hidden, so the way on is the button, whose target follows
        // toMainActivity.
        findViewById(R.id.iv_back_left).setVisibility(View.GONE);
        findViewById(R.id.iv_right_icon).setVisibility(View.GONE);
        TextView state = (TextView) findViewById(R.id.tv_complete_state);
        state.setText(toMainActivity ? R.string.connect_wifi_success : R.string.connect_wifi_fail);
        // The same flag picks text, colour and button label, so the three always agree.
        state.setBackgroundResource(toMainActivity ? R.color.color_0186D1 : R.color.setup_fail);
        Button next = (Button) findViewById(R.id.btn_complete_next);
        next.setText(toMainActivity ? R.string.connect_wifi_done : R.string.connect_wifi_retry);
        next.setOnClickListener(new CompleteNextClickListener(this));
    }
}
