/*
 * Connects the remote-control layout to a RemoteControlActivity. The pause button is stored in the
 * target's mPauseView field; it and the back button get a click listener, and each of the four
 * direction buttons gets click, long-click and touch listeners, each object built from this
 * binding and the target. The six views are kept in fields so that unbind can detach exactly the
 * listeners it attached before it lets go of the target.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

/**
 * Description：RemoteControlActivity
 */
public class RemoteControlActivity_ViewBinding<T extends RemoteControlActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View pauseView;
  private View backView;
  private View upView;
  private View downView;
  private View leftView;
  private View rightView;

  @UiThread
  public RemoteControlActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Found once and reused: cast for the field, then the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPauseView' and method 'onClick'");
    target.mPauseView = Utils.castView(view, R.id.pause, "field 'mPauseView'", Button.class);
    pauseView = view;
    view.setOnClickListener(new RemoteControlPauseClick(this, target));
    // The back button has no field on the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new RemoteControlBackClick(this, target));
    view = Utils.findRequiredView(source, R.id.remote_up, "method 'onClick', method 'onLongClick', and method 'onTouch'");
    upView = view;
    view.setOnClickListener(new RemoteControlUpClick(this, target));
    view.setOnLongClickListener(new RemoteControlUpLongClick(this, target));
    view.setOnTouchListener(new RemoteControlUpTouch(this, target));
    view = Utils.findRequiredView(source, R.id.remote_down, "method 'onClick', method 'onLongClick', and method 'onTouch'");
    downView = view;
    view.setOnClickListener(new RemoteControlDownClick(this, target));
    view.setOnLongClickListener(new RemoteControlDownLongClick(this, target));
    view.setOnTouchListener(new RemoteControlDownTouch(this, target));
    view = Utils.findRequiredView(source, R.id.remote_left, "method 'onClick', method 'onLongClick', and method 'onTouch'");
    leftView = view;
    view.setOnClickListener(new RemoteControlLeftClick(this, target));
    view.setOnLongClickListener(new RemoteControlLeftLongClick(this, target));
    view.setOnTouchListener(new RemoteControlLeftTouch(this, target));
    view = Utils.findRequiredView(source, R.id.remote_right, "method 'onClick', method 'onLongClick', and method 'onTouch'");
    rightView = view;
    view.setOnClickListener(new RemoteControlRightClick(this, target));
    view.setOnLongClickListener(new RemoteControlRightLongClick(this, target));
    view.setOnTouchListener(new RemoteControlRightTouch(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPauseView = null;

    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call into an unbound activity.
    pauseView.setOnClickListener(null);
    pauseView = null;
    backView.setOnClickListener(null);
    backView = null;
    upView.setOnClickListener(null);
    upView.setOnLongClickListener(null);
    upView.setOnTouchListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView.setOnLongClickListener(null);
    downView.setOnTouchListener(null);
    downView = null;
    leftView.setOnClickListener(null);
    leftView.setOnLongClickListener(null);
    leftView.setOnTouchListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView.setOnLongClickListener(null);
    rightView.setOnTouchListener(null);
    rightView = null;

    this.target = null;
  }
}
