/*
 * Connects ChooseDeviceActivity's back icon, title, right icon, device RecyclerView and progress
 * bar to its fields by view id under a given root view, and nulls them again on unbind. An
 * unbinder works once: a second unbind throws.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ChooseDeviceActivity_ViewBinding<T extends ChooseDeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent or the
    // view has a different type, so a missing view is caught as soon as binding runs.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chooseDeviceRecycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;

    // Clearing the target releases the activity and arms the check above for any later unbind.
    this.target = null;
  }
}
