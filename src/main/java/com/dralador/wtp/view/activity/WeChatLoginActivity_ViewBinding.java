/*
 * Connects WeChatLoginActivity's views. The constructor looks up the title and both tappable
 * views, failing when any is missing from the layout, and routes both taps to the activity's
 * onClick through listener objects. unbind detaches those listeners and clears every reference. A
 * second unbind throws, because target is already null.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

/**
 * Binds the title and sends taps on the login button and the back arrow to the activity's
 * onClick.
 */
public class WeChatLoginActivity_ViewBinding<T extends WeChatLoginActivity> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewBack;

  @UiThread
  public WeChatLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when tv_title is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    viewLogin = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onClick'");
    viewLogin.setOnClickListener(new WeChatLoginClickListener(this, target));
    viewBack = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    viewBack.setOnClickListener(new WeChatLoginBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
