/*
 * Binds ShakeActivity's eight view fields to their layout ids and clears them again. The two line
 * fields are plain View, so they use findRequiredView with no cast. The rest use
 * findRequiredViewAsType, which also casts to the field's widget type. ButterKnife throws if any
 * id is absent under the source view. unbind nulls every field and then the target, so calling it
 * twice throws the "Bindings already cleared." exception, and overriding subclasses must call
 * super.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ShakeActivity_ViewBinding<T extends ShakeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShakeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mBackLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.shake_top_layout, "field 'topLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.shake_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.topLineIv = Utils.findRequiredView(source, R.id.shake_top_line, "field 'topLineIv'");
    target.bottomLineIv = Utils.findRequiredView(source, R.id.shake_bottom_line, "field 'bottomLineIv'");
    target.mResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResult'", TextView.class);
    target.mShakeLoad = Utils.findRequiredViewAsType(source, R.id.rl_shake_load, "field 'mShakeLoad'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackLeft = null;
    target.mTitle = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.topLineIv = null;
    target.bottomLineIv = null;
    target.mResult = null;
    target.mShakeLoad = null;

    this.target = null;
  }
}
