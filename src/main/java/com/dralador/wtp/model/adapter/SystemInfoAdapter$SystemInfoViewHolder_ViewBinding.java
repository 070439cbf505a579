/*
 * Attaches the four views of a message row to a SystemInfoViewHolder and detaches them again,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id inside the row
 * root and stores it in the matching field; unbind nulls those fields and the target.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class SystemInfoAdapter$SystemInfoViewHolder_ViewBinding<T extends SystemInfoAdapter.SystemInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemInfoAdapter$SystemInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is not of the requested class, and the
    // message names the field.
    target.mTvUserQuestion = Utils.findRequiredViewAsType(source, R.id.tv_user_question, "field 'mTvUserQuestion'", TextView.class);
    target.mTvSystemAnswer = Utils.findRequiredViewAsType(source, R.id.tv_system_answer, "field 'mTvSystemAnswer'", TextView.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
    target.mIvDeleteInfo = Utils.findRequiredViewAsType(source, R.id.iv_delete_info, "field 'mIvDeleteInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserQuestion = null;
    target.mTvSystemAnswer = null;
    target.mTvAnswerTime = null;
    target.mIvDeleteInfo = null;

    this.target = null;
  }
}
