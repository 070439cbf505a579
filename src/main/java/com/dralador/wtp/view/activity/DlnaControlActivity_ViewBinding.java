/*
 * Wires a DlnaControlActivity to its layout. The constructor looks up the device-name text and the
 * device list into the activity's fields. It gives each of the seven buttons a listener built with
 * this binding and the target, and keeps those views so unbind can detach them. unbind may run
 * once only; it clears the activity's fields, the button listeners and the stored views.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

/**
 * Binds DlnaControlActivity's device name and list, and sends its seven buttons to onClick.
 */
public class DlnaControlActivity_ViewBinding implements Unbinder {
  private DlnaControlActivity target;

  private View playView;
  private View pauseView;
  private View stopView;
  private View rewindView;
  private View forwardView;
  private View volumeDownView;
  private View volumeUpView;

  @UiThread
  public DlnaControlActivity_ViewBinding(DlnaControlActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DlnaControlActivity_ViewBinding(DlnaControlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type; the quoted text names the
    // field or method in that error.
    target.mSelectDeviceView = Utils.findRequiredViewAsType(source, R.id.tv_selected_device, "field 'mSelectDeviceView'", TextView.class);
    target.mDeviceListView = Utils.findRequiredViewAsType(source, R.id.lv_dlna_devices, "field 'mDeviceListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_dlna_play, "method 'onClick'");
    playView = view;
    view.setOnClickListener(new DlnaPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_pause, "method 'onClick'");
    pauseView = view;
    view.setOnClickListener(new DlnaPauseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_stop, "method 'onClick'");
    stopView = view;
    view.setOnClickListener(new DlnaStopClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_rewind, "method 'onClick'");
    rewindView = view;
    view.setOnClickListener(new DlnaRewindClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_forward, "method 'onClick'");
    forwardView = view;
    view.setOnClickListener(new DlnaForwardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_volume_down, "method 'onClick'");
    volumeDownView = view;
    view.setOnClickListener(new DlnaVolumeDownClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_dlna_volume_up, "method 'onClick'");
    volumeUpView = view;
    view.setOnClickListener(new DlnaVolumeUpClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DlnaControlActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so a repeated call fails at the check above.
    this.target = null;

    target.mSelectDeviceView = null;
    target.mDeviceListView = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    rewindView.setOnClickListener(null);
    rewindView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    volumeDownView.setOnClickListener(null);
    volumeDownView = null;
    volumeUpView.setOnClickListener(null);
    volumeUpView = null;
  }
}
