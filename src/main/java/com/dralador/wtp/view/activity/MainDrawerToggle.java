/*
 * Connects the main screen's drawer to the action bar toggle, keeping the base class's open and
 * close handling and adding one step on open.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
	final MainActivity activity;

	MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
		super(host, drawerLayout, openDescRes, closeDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		// A clickable view consumes the touches it receives, so taps on empty parts of the open
		// drawer don't reach views beneath it.
		drawerView.setClickable(true);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
	}
}
