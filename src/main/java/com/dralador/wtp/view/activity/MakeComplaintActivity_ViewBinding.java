/*
 * Binds the sixteen views of the feedback screen into fields of a MakeComplaintActivity and
 * releases them again. The constructor looks up each id under the source view through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type. unbind
 * nulls every field the constructor set, then drops the target, so bind and unbind must pair one
 * to one.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;
import com.dralador.wtp.view.custom.TagFlowLayout;

/**
 * Description：MakeComplaintActivity      意见反馈
 */
public class MakeComplaintActivity_ViewBinding<T extends MakeComplaintActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Marked UiThread because it reads and stores views, which belong to the main thread.
   */
  @UiThread
  public MakeComplaintActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call both finds the view and casts it to the given class; the quoted text only names
    // the field in the error raised when the id is absent.
    target.mTvFeedBackAdvice = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_advice, "field 'mTvFeedBackAdvice'", TextView.class);
    target.mTvSystemInformation = Utils.findRequiredViewAsType(source, R.id.tv_system_information, "field 'mTvSystemInformation'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_tu_cao_content, "field 'mEtContent'", EditText.class);
    target.mTvTuCao = Utils.findRequiredViewAsType(source, R.id.tv_tu_cao, "field 'mTvTuCao'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mIvBack'", ImageView.class);
    // The two divider lines are bound as plain View, so no cast is checked for them.
    target.viewLine01 = Utils.findRequiredView(source, R.id.line_001, "field 'viewLine01'");
    target.viewLine02 = Utils.findRequiredView(source, R.id.line_002, "field 'viewLine02'");
    target.mRlFeedBackAdvice = Utils.findRequiredViewAsType(source, R.id.rl_feed_back_advice, "field 'mRlFeedBackAdvice'", RelativeLayout.class);
    target.mRlRevertInfo = Utils.findRequiredViewAsType(source, R.id.rl_revert_info, "field 'mRlRevertInfo'", RelativeLayout.class);
    target.mRecyclerSystemInfo = Utils.findRequiredViewAsType(source, R.id.recycler_system_info, "field 'mRecyclerSystemInfo'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_feed_advice, "field 'mProgressBar'", ProgressBar.class);
    target.mTvNoFeedBackInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_feedback_info, "field 'mTvNoFeedBackInfo'", TextView.class);
    target.mIvNum02 = Utils.findRequiredViewAsType(source, R.id.iv_num_02, "field 'mIvNum02'", ImageView.class);
    target.mEtPhoneInfo = Utils.findRequiredViewAsType(source, R.id.et_phone_device_detail, "field 'mEtPhoneInfo'", EditText.class);
    target.mEtTvInfo = Utils.findRequiredViewAsType(source, R.id.et_tv_device_detail, "field 'mEtTvInfo'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here and fails, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to its view hierarchy after
    // unbinding; each field set in the constructor is cleared here.
    target.mTvFeedBackAdvice = null;
    target.mTvSystemInformation = null;
    target.mEtContent = null;
    target.mTvTuCao = null;
    target.mIvBack = null;
    target.viewLine01 = null;
    target.viewLine02 = null;
    target.mRlFeedBackAdvice = null;
    target.mRlRevertInfo = null;
    target.mRecyclerSystemInfo = null;
    target.mProgressBar = null;
    target.mTvNoFeedBackInfo = null;
    target.mIvNum02 = null;
    target.mEtPhoneInfo = null;
    target.mEtTvInfo = null;
    target.mFlowLayout = null;

    // Clearing target last is what makes a repeated unbind throw instead of running twice.
    this.target = null;
  }
}
