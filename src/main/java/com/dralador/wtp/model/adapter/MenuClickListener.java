/*
 * Click handler for a menu row that maps the row's fixed position to an activity and starts it
 * with the menu adapter's context. Positions 0, 1, 2 and 3 open DeviceListActivity,
 * UseGuideActivity, MakeComplaintActivity and AboutYFXActivity in that order; any other position
 * does nothing.
 */
package com.dralador.wtp.model.adapter;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.view.activity.AboutYFXActivity;
import com.dralador.wtp.view.activity.DeviceListActivity;
import com.dralador.wtp.view.activity.MakeComplaintActivity;
import com.dralador.wtp.view.activity.UseGuideActivity;

class MenuClickListener implements View.OnClickListener {

    final MenuAdapter adapter;

    final int position;

    MenuClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is captured when the listener is made, so these branches must match the
        // menu's row order; reordering the rows means reordering these checks.
        if (position == 0) {
            Intent intent = new Intent(adapter.context, DeviceListActivity.class);
            adapter.context.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(adapter.context, UseGuideActivity.class);
            adapter.context.startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(adapter.context, MakeComplaintActivity.class);
            adapter.context.startActivity(intent);
        } else if (position == 3) {
            Intent intent = new Intent(adapter.context, AboutYFXActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
