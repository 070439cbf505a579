/*
 * Binds ShareActivity's annotated fields to views found by id in the source view, wiring the two
 * share buttons to listeners that hold the target. unbind reverses this by setting the fields to
 * null and clearing those listeners. Each lookup is of a required view, so a missing id fails at
 * bind time with the quoted field name in the message. unbind works once; a second call throws
 * because target is already null.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
protected T target;

/**
 * Kept so unbind can remove the click listeners that reference the target.
 */
private View shareFriendsView;
private View shareWeChatView;

@UiThread
public ShareActivity_ViewBinding(final T target, View source) {
	this.target = target;
	
	target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
	target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_share_back_left, "field 'ivBackLeft'", ImageView.class);
	target.shareVideo = Utils.findRequiredViewAsType(source, R.id.share_video, "field 'shareVideo'", SurfaceView.class);
	target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
	View view;
	// The found view doubles as the click source for the shareFriends method, so it is looked up
	// once and then cast.
	view = Utils.findRequiredView(source, R.id.share_to_friends, "field 'shareFriends' and method 'shareFriends'");
	target.shareFriends = Utils.castView(view, R.id.share_to_friends, "field 'shareFriends'", RelativeLayout.class);
	shareFriendsView = view;
	// The listener holds both this binding and the target and forwards clicks to the target's
	// shareFriends handler.
	view.setOnClickListener(new ShareFriendsClickListener(this, target));
	
	view = Utils.findRequiredView(source, R.id.share_to_wechat, "field 'shareWeChat' and method 'shareWeChat'");
	target.shareWeChat = Utils.castView(view, R.id.share_to_wechat, "field 'shareWeChat'", RelativeLayout.class);
	shareWeChatView = view;
	view.setOnClickListener(new ShareWeChatClickListener(this, target));
	target.playerStatus = Utils.findRequiredViewAsType(source, R.id.player_status, "field 'playerStatus'", ImageView.class);
	target.playerCurrent = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'playerCurrent'", TextView.class);
	target.playerDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'playerDuration'", TextView.class);
	target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'playerSeekbar'", SeekBar.class);
	// Bound as a plain View, so no type cast is checked.
	target.controllerView = Utils.findRequiredView(source, R.id.controllerView, "field 'controllerView'");
	target.mShareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'mShareImg'", ImageView.class);
	target.mStartPlay = Utils.findRequiredViewAsType(source, R.id.start_play, "field 'mStartPlay'", ImageView.class);
}

@CallSuper
@Override
public void unbind() {
	T target = this.target;
	if (target == null) {
		throw new IllegalStateException("Bindings already cleared.");
	}
	
	target.mRootLayout = null;
	target.ivBackLeft = null;
	target.shareVideo = null;
	target.shareContent = null;
	target.shareFriends = null;
	target.shareWeChat = null;
	target.playerStatus = null;
	target.playerCurrent = null;
	target.playerDuration = null;
	target.playerSeekbar = null;
	target.controllerView = null;
	target.mShareImg = null;
	target.mStartPlay = null;
	
	// Clearing the listeners drops the last references the buttons hold to the activity.
	shareFriendsView.setOnClickListener(null);
	shareFriendsView = null;
	shareWeChatView.setOnClickListener(null);
	shareWeChatView = null;
	
	this.target = null;
}
}
