/*
 * Connects a ProgramAdapter.ChannelViewHolder to the three views of its row. The constructor looks
 * each id up in the source view and stores the view on the holder. unbind clears those fields and
 * then the target, so it can run only once.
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

public class ProgramAdapter$ChannelViewHolder_ViewBinding<T extends ProgramAdapter.ChannelViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramAdapter$ChannelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.channelBack = Utils.findRequiredViewAsType(source, R.id.channelBack, "field 'channelBack'", ImageView.class);
    target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.channelTitleView, "field 'channelTitleView'", TextView.class);
    target.channelDateView = Utils.findRequiredViewAsType(source, R.id.channelDateView, "field 'channelDateView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been released, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelBack = null;
    target.channelTitleView = null;
    target.channelDateView = null;

    this.target = null;
  }
}
