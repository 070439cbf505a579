/*
 * Connects the four title bar and version views of AboutYFXActivity to its fields by view id under
 * a given root view, and clears those fields again on unbind. An unbinder works once: a second
 * unbind throws.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class AboutYFXActivity_ViewBinding<T extends AboutYFXActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutYFXActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent or the
    // view has a different type, so layout changes surface at bind time.
    target.mIvAboutBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mIvAboutBack'", ImageView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mTvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvAboutTitle'", TextView.class);
    target.mTvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'mTvVersionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAboutBack = null;
    target.mIvRightIcon = null;
    target.mTvAboutTitle = null;
    target.mTvVersionNum = null;

    // Dropping the target lets the activity be collected and arms the check above.
    this.target = null;
  }
}
