/*
 * Binds and releases VideoPreviewActivity's views. The constructor looks up each field by id and
 * attaches two click listeners, and unbind clears all of them. Construction must come after the
 * activity's layout exists, because each required lookup throws when its view is missing. unbind
 * may run only once for each binding.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

/**
 * ButterKnife binding for VideoPreviewActivity: it assigns the view fields and routes the share and
 * cast buttons to onShareOrScreen.
 */
public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null value to refuse a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View shareView;
  private View screenView;

  @UiThread
  public VideoPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the error message names the field.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_share_back_left, "field 'ivBackLeft'", ImageView.class);
    target.mBottomControllView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomControllView'", LinearLayout.class);
    target.mChannelNoListView = Utils.findRequiredViewAsType(source, R.id.channelNoList, "field 'mChannelNoListView'", TextView.class);
    target.mDateView1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'mDateView1'", LinearLayout.class);
    target.mDateView2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'mDateView2'", LinearLayout.class);
    target.mDateView3 = Utils.findRequiredViewAsType(source, R.id.date_3, "field 'mDateView3'", LinearLayout.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'mFullScreenView'", ImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.rl_seek, "field 'mProgressLayout'", LinearLayout.class);
    target.mIvProgressIcon = Utils.findRequiredViewAsType(source, R.id.iv_progress_icon, "field 'mIvProgressIcon'", ImageView.class);
    target.mTvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'mTvProgressNum'", TextView.class);
    // Looked up without a type, so mControllerView stays a plain View.
    target.mControllerView = Utils.findRequiredView(source, R.id.controllerView, "field 'mControllerView'");
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'mPlayerSeekbar'", SeekBar.class);
    target.mPlayerCurrent = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'mPlayerCurrent'", TextView.class);
    target.mPlayerDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mPlayerDuration'", TextView.class);
    target.mPlayerStatus = Utils.findRequiredViewAsType(source, R.id.player_status, "field 'mPlayerStatus'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgramRecyclerView = Utils.findRequiredViewAsType(source, R.id.programRecyclerView, "field 'mProgramRecyclerView'", RecyclerView.class);
    View view;
    // The same local variable serves both buttons; the description names the method, for use in
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onShareOrScreen'");
    shareView = view;
    // Each listener is given both this binding and the target.
    view.setOnClickListener(new VideoShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onShareOrScreen'");
    screenView = view;
    view.setOnClickListener(new VideoScreenClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the bound views.
    target.ivBackLeft = null;
    target.mBottomControllView = null;
    target.mChannelNoListView = null;
    target.mDateView1 = null;
    target.mDateView2 = null;
    target.mDateView3 = null;
    target.mFullScreenView = null;
    target.mProgressLayout = null;
    target.mIvProgressIcon = null;
    target.mTvProgressNum = null;
    target.mControllerView = null;
    target.mSurfaceView = null;
    target.mPlayerSeekbar = null;
    target.mPlayerCurrent = null;
    target.mPlayerDuration = null;
    target.mPlayerStatus = null;
    target.mProgressBar = null;
    target.mProgramRecyclerView = null;

    // Removing the listeners stops the views from holding listeners that refer to the target.
    shareView.setOnClickListener(null);
    shareView = null;
    screenView.setOnClickListener(null);
    screenView = null;

    // Marks this binding as used, for the check at the top of unbind.
    this.target = null;
  }
}
