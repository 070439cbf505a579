/*
 * Hands each of the launch screen's two buttons a click listener built with this activity, after
 * the layout is set so that both buttons can be found.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dralador.wtp.R;

/*
* 启动页：进入首页或连接设备
*/
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both listeners are given this activity to work from; the buttons exist only once
        // setContentView has run.
        findViewById(R.id.btn_home_main).setOnClickListener(new HomeToMainClickListener(this));
        findViewById(R.id.btn_home_choose_device).setOnClickListener(new HomeToChooseDeviceClickListener(this));
    }
}
