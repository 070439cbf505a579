/*
 * Shows a feedback form with a body box and a contact field. Tapping either of two submit views
 * hands the form to FeedbackPresenter. Each submit first reads the stored user. With no user
 * saved, it opens the WeChat login screen instead. Otherwise it sends both field texts, the user
 * id, the screen title as problem type and a device string. The activity also serves as the
 * presenter's FeedbackView, answering its getters from the form and ignoring its display
 * callbacks.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.ReplayMessage;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.view.activity.presenter.FeedbackContract;
import com.dralador.wtp.view.activity.presenter.FeedbackPresenter;

public class MakeComplaintNewActivity extends MvpActivity<FeedbackPresenter> implements
		View.OnClickListener, FeedbackContract.FeedbackView {

	/**
	 * Free-text body of the feedback, read fresh on every submit rather than cached.
	 */
	@BindView(R.id.et_tu_cao_content)
	EditText mEtContent;
	@BindView(R.id.tv_tu_cao)
	TextView mTvTuCao;
	@BindView(R.id.iv_back_left)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	/**
	 * Contact field; onCreate switches it to the phone keypad.
	 */
	@BindView(R.id.et_contract)
	EditText mEtContract;
	@BindView(R.id.rl_cicular_tu_cao)
	RelativeLayout mRlTuCao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up every bound view in it.
		setContentView(R.layout.activity_make_complaint);
		ButterKnife.bind(this);
		mTvTitle.setText(R.string.advice_feed_back);
		mEtContract.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		// Created after the views are bound; every submission goes through this one instance.
		presenter = new FeedbackPresenter(this);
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
		// Both submit views share one path, and the user is reread from shared preferences on each
		// tap, so a login done in between is picked up.
		case R.id.tv_tu_cao:
		case R.id.rl_cicular_tu_cao:
			UserInfo user = SharedPrefsUtils.getUserInfo(this);
			if (user == null) {
				// Without a stored user nothing is sent; the break leaves this tap at the login
				// screen.
				startActivity(new Intent(this, WeChatLoginActivity.class));
				break;
			}
			// Field texts go exactly as typed, empty ones included, since no check runs here.
			presenter.submitFeedback(MakeComplaintNewActivity.this, getContent(), getContract(),
					String.valueOf(user.getUserId()), getProblemType(), "", getDeviceInfo());
			break;
		case R.id.iv_back_left:
			finish();
			break;

		}
	}

	public String getContent() {
		return mEtContent.getText().toString();
	}

	public String getContract() {
		return mEtContract.getText().toString();
	}

	/** This form has no problem types; its feedback is filed under the screen's title. */
	@Override
	public String getProblemType() {
		return getString(R.string.advice_feed_back);
	}

	/**
	 * Returns the same text as getContent, the body box.
	 */
	@Override
	public String getProblemContent() {
		return getContent();
	}

	@Override
	public String getDeviceInfo() {
		// Example: manufacturer M, model X1 and release 9 give "M X1, Android 9".
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
	}

	// This form shows no tags, list or loading state.
	@Override
	public void showResult(boolean result) {
	}

	@Override
	public void showRecommendWords(RecommecdWords words) {
	}

	@Override
	public void showReplayMessages(ReplayMessage result) {
	}

	@Override
	public void showLoading(boolean show) {
	}

	@Override
	public void showEmptyView() {
	}

	@Override
	public void refreshMessages() {
	}
}
