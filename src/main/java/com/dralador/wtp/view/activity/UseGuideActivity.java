/*
 * Shows a static usage guide screen. onCreate styles the status bar, inflates the layout and binds
 * the header views. It then sets the title text, hides the right icon and initialises the Sugar
 * ORM context. The back arrow is the only control wired, and tapping it finishes the activity.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orm.SugarContext;
import com.dralador.wtp.R;
import com.dralador.wtp.common.util.StatusBarUtils;

/*
* WTP使用说明
*/
public class UseGuideActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.iv_back_left)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_use_guide);
        ButterKnife.bind(this);
        // Initialises Sugar ORM with this activity as context before any database use on this
        // screen.
        SugarContext.init(this);
        mTvTitle.setText(R.string.operation_guide);
        mIvRightIcon.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so no other id reaches this switch.
        switch (v.getId()){
            case R.id.iv_back_left:
                this.finish();
                break;
        }
    }
}
