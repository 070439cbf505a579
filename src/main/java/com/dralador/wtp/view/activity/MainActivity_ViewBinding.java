/*
 * Wires MainActivity's annotated view fields to the views of a layout. The constructor finds each
 * view by id in the source view, checks its type and assigns it to the matching field on the
 * target. unbind sets all those fields back to null and drops the target reference, so the views
 * are no longer held once bindings are cleared.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralador.wtp.R;
import com.dralador.wtp.view.custom.CircleImageView;
import com.dralador.wtp.view.custom.MZBannerView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	/**
	 * Holds the activity whose fields were filled; it is null once unbind has run.
	 */
	protected T target;

	@UiThread public MainActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup uses findRequiredViewAsType, which requires the id to be present in source
		// with the given class; the quoted field name identifies which field failed.
		target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mMenuBtn'", ImageView.class);
		target.mSanView = Utils.findRequiredViewAsType(source, R.id.yxf_san, "field 'mSanView'", ImageView.class);
		target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
		target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'mIvSearch'", ImageView.class);
		target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.icon_voice, "field 'mIvVoice'", ImageView.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'mViewPager'", ViewPager.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_quick_share, "field 'mProgressBar'", ProgressBar.class);
		target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mHeadPic'", CircleImageView.class);
		target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
		target.mMembersValidity = Utils.findRequiredViewAsType(source, R.id.tv_members_validity, "field 'mMembersValidity'", TextView.class);
		target.mMenuList = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'mMenuList'", RecyclerView.class);
		target.mDrawerMenu = Utils.findRequiredViewAsType(source, R.id.ll_left_menu, "field 'mDrawerMenu'", LinearLayout.class);
		target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_left, "field 'mDrawerLayout'", DrawerLayout.class);
		target.mIvMainBg = Utils.findRequiredViewAsType(source, R.id.iv_main_bg, "field 'mIvMainBg'", ImageView.class);
		target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBannerView'", MZBannerView.class);
		target.mBtnControlView = Utils.findRequiredViewAsType(source, R.id.btn_control, "field 'mBtnControlView'", Button.class);
	}

	/**
	 * Clears the same 17 fields the constructor set, so the activity no longer holds its views.
	 */
	@Override @CallSuper public void unbind() {
		T target = this.target;
		// A second unbind call throws because the first one already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mMenuBtn = null;
		target.mSanView = null;
		target.mRlSearch = null;
		target.mIvSearch = null;
		target.mIvVoice = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mProgressBar = null;
		target.mHeadPic = null;
		target.mUserName = null;
		target.mMembersValidity = null;
		target.mMenuList = null;
		target.mDrawerMenu = null;
		target.mDrawerLayout = null;
		target.mIvMainBg = null;
		target.mMZBannerView = null;
		target.mBtnControlView = null;

		// Dropping the target reference is what makes any later unbind call throw.
		this.target = null;
	}
}
