/*
 * Debounced click handler for the stop control; doClick only passes the clicked view on to
 * DlnaControlActivity.onClick after the base class filters repeat taps.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DlnaStopClickListener extends DebouncingOnClickListener {
	final DlnaControlActivity_ViewBinding binding;
	final DlnaControlActivity activity;

	DlnaStopClickListener(DlnaControlActivity_ViewBinding binding, DlnaControlActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
