/*
 * Tab listener that recolours a tab's custom view when it is selected or unselected; reselecting a
 * tab changes nothing.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;

/**
 * Gives the selected provider or category tab the blue title and underline, and the one left
 * the grey title (MainActivity, LiveFragment, ProgramFragment).
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final Context context;

    public TabSelectedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mark(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        mark(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void mark(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are skipped. A custom view must contain tv_tab_title and
        // v_under_line, because both lookups are used without a null check.
        if (view == null) return;
        ((TextView) view.findViewById(R.id.tv_tab_title)).setTextColor(ContextCompat.getColor(context,
                selected ? R.color.color_0186D1 : R.color.color_8E8E8E));
        view.findViewById(R.id.v_under_line).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
