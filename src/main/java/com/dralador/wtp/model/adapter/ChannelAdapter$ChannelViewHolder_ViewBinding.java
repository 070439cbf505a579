/*
 * Fills the seven view fields of a ChannelAdapter.ChannelViewHolder from its row view and clears
 * them again. The constructor looks each view up by id in source and stores it on the holder.
 * unbind nulls the same fields and drops the target, so each instance supports one unbind call.
 */
package com.dralador.wtp.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ChannelAdapter$ChannelViewHolder_ViewBinding<T extends ChannelAdapter.ChannelViewHolder> implements Unbinder {

    /**
     * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is caught.
     */
    protected T target;

    @UiThread
    public ChannelAdapter$ChannelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The Butter Knife findRequiredView calls throw when the id is absent from source, so the
        // row layout must hold every id used here. The string only names the field in that error.
        target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivChannelIcon'", ImageView.class);
        // ivChannelBg is typed as plain View, so this lookup needs no target class.
        target.ivChannelBg = Utils.findRequiredView(source, R.id.recycler_view_bg, "field 'ivChannelBg'");
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'mIvVip'", ImageView.class);
        target.ivBtnImageView = Utils.findRequiredViewAsType(source, R.id.iv_btn_touping, "field 'ivBtnImageView'", ImageView.class);
        target.mTitleContentView = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'mTitleContentView'", LinearLayout.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mLiveNameView = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveNameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivChannelIcon = null;
        target.ivChannelBg = null;
        target.mIvVip = null;
        target.ivBtnImageView = null;
        target.mTitleContentView = null;
        target.mNameView = null;
        target.mLiveNameView = null;

        // Clearing target last makes any later unbind fail with the exception above.
        this.target = null;
    }
}
