/*
 * Binds MakeComplaintNewActivity's six view fields to their layout ids and clears them again. The
 * constructor looks each id up under the given source view and casts it to the field's widget
 * type. ButterKnife's findRequiredViewAsType throws when an id is missing, naming the field in its
 * message. unbind nulls every field and then the target, so a second call hits the "Bindings
 * already cleared." exception. Subclasses that override it must call super, as @CallSuper marks.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class MakeComplaintNewActivity_ViewBinding<T extends MakeComplaintNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MakeComplaintNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_tu_cao_content, "field 'mEtContent'", EditText.class);
    target.mTvTuCao = Utils.findRequiredViewAsType(source, R.id.tv_tu_cao, "field 'mTvTuCao'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mRlTuCao = Utils.findRequiredViewAsType(source, R.id.rl_cicular_tu_cao, "field 'mRlTuCao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;
    target.mTvTuCao = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtContract = null;
    target.mRlTuCao = null;

    this.target = null;
  }
}
