package com.dralador.wtp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orm.ViewInjector;
import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.view.activity.mvp.MakeComplaintPresenter;
import com.dralador.wtp.view.activity.mvp.contract.MakeComplaintView;

/**
 * Feedback screen. The message text and the phone-style contact field are passed to the presenter
 * when either submit view is tapped.
 */
public class MakeComplaintNewActivity extends MvpActivity<MakeComplaintPresenter> implements
		View.OnClickListener, MakeComplaintView {

	@BindView(R.id.et_tu_cao_content)
	EditText mEtContent;
	@BindView(R.id.tv_tu_cao)
	TextView mTvTuCao;
	@BindView(R.id.iv_back_left)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.et_contract)
	EditText mEtContract;
	@BindView(R.id.rl_cicular_tu_cao)
	RelativeLayout mRlTuCao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_complaint);
		// Binding must come first: every @BindView field stays null until this call.
		ButterKnife.bind(this);
		ViewInjector.inject(this);
		mTvTitle.setText(R.string.advice_feed_back);
		// Gives the contact field a phone-number keyboard.
		mEtContract.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		// The presenter is created before the listeners are attached, so onClick never sees a null
		// presenter.
		presenter = new MakeComplaintPresenter(this);
		initListeners();
	}

	private void initListeners() {
		mTvTuCao.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mRlTuCao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The text button and the circular layout both submit the same way.
		case R.id.tv_tu_cao:
		case R.id.rl_cicular_tu_cao:
			presenter.submit(MakeComplaintNewActivity.this, getContent(), getContract());
			break;
		case R.id.iv_back_left:
			finish();
			break;

		}
	}

	/**
	 * Reads the field at click time. An untouched field gives an empty string.
	 */
	public String getContent() {
		return mEtContent.getText().toString();
	}

	public String getContract() {
		return mEtContract.getText().toString();
	}
}
