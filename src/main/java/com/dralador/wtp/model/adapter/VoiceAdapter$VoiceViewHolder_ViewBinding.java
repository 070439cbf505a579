/*
 * Attaches the sample TextView of a row to VoiceViewHolder.mTvVoice and clears it on unbind; a
 * second unbind throws because the target is already null.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class VoiceAdapter$VoiceViewHolder_ViewBinding<T extends VoiceAdapter.VoiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceAdapter$VoiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_voice_sample is absent from the row or is not a TextView.
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice_sample, "field 'mTvVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVoice = null;

    this.target = null;
  }
}
