/*
 * Feedback screen built on FeedbackPresenter. onCreate binds the views, reads the optional unread
 * answer, fills in the phone details and asks for the recommended words that become the
 * problem-type tags. The two headers switch which panel and which underline are visible; switching
 * to the list reloads the user's messages and, if an unread answer came with the intent, asks the
 * presenter to mark it. The presenter calls back through the FeedbackView methods to show the
 * tags, the messages, the empty view, the loading state and the result of marking. Both sending
 * and listing need a stored user.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralador.wtp.R;
import com.dralador.wtp.base.MvpActivity;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.common.util.StatusBarUtils;
import com.dralador.wtp.model.adapter.SystemInfoAdapter;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.ReplayMessage;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.view.activity.presenter.FeedbackContract;
import com.dralador.wtp.view.activity.presenter.FeedbackPresenter;
import com.dralador.wtp.view.custom.TagFlowLayout;

/**
 * Feedback: one tab sends a problem with its type (a tag) and the device details, the other lists
 * the user's feedback with the answers, where each can be deleted. Extra "messageInfo" is an
 * unread answer; opening the list marks it read.
 */
public class MakeComplaintActivity extends MvpActivity<FeedbackPresenter> implements
        View.OnClickListener, FeedbackContract.FeedbackView {

    @BindView(R.id.tv_feed_back_advice)
    TextView mTvFeedBackAdvice;
    @BindView(R.id.tv_system_information)
    TextView mTvSystemInformation;
    @BindView(R.id.et_tu_cao_content)
    EditText mEtContent;
    @BindView(R.id.tv_tu_cao)
    TextView mTvTuCao;
    @BindView(R.id.iv_back_left)
    ImageView mIvBack;
    @BindView(R.id.line_001)
    View viewLine01;
    @BindView(R.id.line_002)
    View viewLine02;
    @BindView(R.id.rl_feed_back_advice)
    RelativeLayout mRlFeedBackAdvice;
    @BindView(R.id.rl_revert_info)
    RelativeLayout mRlRevertInfo;
    @BindView(R.id.recycler_system_info)
    RecyclerView mRecyclerSystemInfo;
    @BindView(R.id.pb_feed_advice)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_no_feedback_info)
    TextView mTvNoFeedBackInfo;
    @BindView(R.id.iv_num_02)
    ImageView mIvNum02;
    @BindView(R.id.et_phone_device_detail)
    EditText mEtPhoneInfo;
    @BindView(R.id.et_tv_device_detail)
    EditText mEtTvInfo;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout mFlowLayout;

    /** Title of the chosen problem type. */
    String problemType = "";
    boolean tagSelected;
    /**
     * Null when the screen opens without an unread answer; it stays set, so each switch to the
     * list tab repeats sendReply.
     */
    private ReplayMessage.ReMessage messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.advice_feed_back);
        presenter = new FeedbackPresenter(this);
        messageInfo = (ReplayMessage.ReMessage) getIntent().getSerializableExtra("messageInfo");
        // Called with run() on this thread rather than posted. The flag is true when no unread
        // answer came with the intent, the same value showResult passes once a reply is marked
        // read.
        new ComplaintBadgeRunnable(this, messageInfo == null).run();
        // Prefills the phone field; the user may edit it, and the edited text is what
        // submitFeedback sends.
        mEtPhoneInfo.setText(getDeviceInfo());
        mIvBack.setOnClickListener(this);
        mTvTuCao.setOnClickListener(this);
        mRlFeedBackAdvice.setOnClickListener(this);
        mRlRevertInfo.setOnClickListener(this);
        mFlowLayout.setOnSelectListener(new ComplaintTagSelectListener(this));
        mRecyclerSystemInfo.setLayoutManager(new LinearLayoutManager(this));
        // The answer arrives in showRecommendWords.
        presenter.loadRecommendWords(this);
    }

    @Override
    public void onClick(View v) {
        // The user is read on every click, so a login finished in WeChatLoginActivity counts on
        // the next tap.
        UserInfo user = SharedPrefsUtils.getUserInfo(this);
        switch (v.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.tv_tu_cao:
                // Without a stored user nothing is sent; the login screen opens instead, and the
                // typed text stays in the field.
                if (user == null) {
                    startActivity(new Intent(this, WeChatLoginActivity.class));
                    break;
                }
                // The arguments go in this order: content, an empty string, user id, problem type,
                // TV details, phone details.
                presenter.submitFeedback(this, getProblemContent(), "", String.valueOf(user.getUserId()),
                        getProblemType(), mEtTvInfo.getText().toString(), mEtPhoneInfo.getText().toString());
                break;
            case R.id.rl_feed_back_advice:
            case R.id.rl_revert_info:
                // One branch serves both headers. When advice is true it shows the sending panel
                // and the first underline; when false it shows the list and the second underline.
                boolean advice = v.getId() == R.id.rl_feed_back_advice;
                findViewById(R.id.sv_feed_back).setVisibility(advice ? View.VISIBLE : View.GONE);
                findViewById(R.id.rl_feed_back_list).setVisibility(advice ? View.GONE : View.VISIBLE);
                viewLine01.setVisibility(advice ? View.VISIBLE : View.INVISIBLE);
                viewLine02.setVisibility(advice ? View.INVISIBLE : View.VISIBLE);
                if (!advice) {
                    // The list is reloaded each time it is shown.
                    refreshMessages();
                }
                // The answer is marked only when both it and a logged-in user exist.
                if (!advice && messageInfo != null && user != null) {
                    presenter.sendReply(this, String.valueOf(messageInfo.id), String.valueOf(user.getUserId()));
                }
                break;
        }
    }

    /** A read answer takes the badge away. */
    @Override
    public void showResult(boolean result) {
        new ComplaintBadgeRunnable(this, result).run();
    }

    @Override
    public void showRecommendWords(RecommecdWords words) {
        // A null answer or null data leaves the tag area as it was.
        if (words != null && words.data != null) {
            mFlowLayout.setAdapter(new ComplaintRecommendWordsAdapter(this, words.data, LayoutInflater.from(this)));
            mFlowLayout.setOnTagClickListener(new ComplaintTagClickListener(this, words));
        }
    }

    @Override
    public String getProblemType() {
        return problemType;
    }

    @Override
    public String getProblemContent() {
        return mEtContent.getText().toString();
    }

    @Override
    public void showReplayMessages(ReplayMessage result) {
        // Hides the empty view that showEmptyView may have shown; a new adapter is built for each
        // result.
        mTvNoFeedBackInfo.setVisibility(View.GONE);
        mRecyclerSystemInfo.setVisibility(View.VISIBLE);
        SystemInfoAdapter adapter = new SystemInfoAdapter(this, result);
        adapter.setListener(new ComplaintReplayClickListener(this));
        mRecyclerSystemInfo.setAdapter(adapter);
    }

    @Override
    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView() {
        mRecyclerSystemInfo.setVisibility(View.GONE);
        mTvNoFeedBackInfo.setVisibility(View.VISIBLE);
    }

    /** This phone, as the device details start out. */
    @Override
    public String getDeviceInfo() {
        // Example: manufacturer X and model Y on Android release 9 give "X Y, Android 9".
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    @Override
    public void refreshMessages() {
        UserInfo user = SharedPrefsUtils.getUserInfo(this);
        // Without a user nothing is requested and the empty view is shown.
        if (user != null) {
            presenter.loadReplayMessages(this, String.valueOf(user.getUserId()));
        } else {
            showEmptyView();
        }
    }
}
