/*
 * Binds UseGuideActivity's three header fields to required views by id, and unbind sets them back
 * to null. Binding fails if any id is missing from the layout. A second unbind throws because
 * target has been cleared.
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

public class UseGuideActivity_ViewBinding<T extends UseGuideActivity> implements Unbinder {
protected T target;

@UiThread
public UseGuideActivity_ViewBinding(T target, View source) {
	this.target = target;
	
	target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'mIvBack'", ImageView.class);
	target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
	target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
}

@CallSuper
@Override
public void unbind() {
	T target = this.target;
	// A null target means unbind already ran, so a repeat call is rejected instead of passing
	// silently.
	if (target == null) {
		throw new IllegalStateException("Bindings already cleared.");
	}
	
	target.mIvBack = null;
	target.mTvTitle = null;
	target.mIvRightIcon = null;
	
	this.target = null;
}
}
