/*
 * Binds two boxes to a fresh user directly on the API server and saves that user's unionid as
 * wechat_info. It then opens DeviceListActivity and drives rename, set-default and unbind through
 * the rows. After each step it waits for the list to show the expected names in order. shows
 * compares the adapter's count and each laid-out row's name, returning false while rows are
 * missing, so SetupShadows.await can poll it. iconOf reads the resource id a row's icon drawable
 * was created from.
 */
package com.dralador.wtp.view.activity;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.common.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's bound boxes on the API stand-in: rename, default, unbind. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceListActivityTest {
    private RecyclerView list;

    /**
     * Assumes the row is laid out; it is only used after shows has succeeded.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_toup_icon)).getDrawable()).getCreatedFromResId();
    }

    private boolean shows(String... names) {
        // A missing adapter or a different count fails at once, and any row not yet laid out also
        // counts as not shown.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != names.length) return false;
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null || !names[i].equals(((TextView) holder.itemView.findViewById(R.id.devices_name)).getText().toString())) return false;
        }
        return true;
    }

    @Test
    public void boundBoxesAreRenamedMadeDefaultAndUnbound() throws Exception {
        String user = "u" + System.nanoTime();
        for (String box : new String[]{"boxA0001", "boxB0002"}) {
            // Each reply is closed unread, because only the binding made on the server matters.
            new URL(SetupShadows.API + "wechat/synUserInfo?openId=" + box + "&unionId=" + user).openStream().close();
        }
        // Saved before the activity starts, so the list is loaded for this user.
        SharedPrefsUtils.putSharedPreference(RuntimeEnvironment.getApplication(), "wechat_info", "{\"unionid\":\"" + user + "\"}");
        SetupShadows.install();
        DeviceListActivity activity = Robolectric.setupActivity(DeviceListActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.rv_device_list);
        // boxA0001 and boxB0002 appear as Screen 0001 and Screen 0002 before any rename.
        assertTrue(SetupShadows.await(() -> shows("Screen 0001", "Screen 0002"), 5000));

        // Edit opens the name field in the first row, and confirm sends the new name, after which
        // the list shows it.
        row(0).findViewById(R.id.tv_edit_device_name).performClick();
        ((EditText) row(0).findViewById(R.id.et_devices_name)).setText("Living room");
        row(0).findViewById(R.id.tv_comfirm_device_name).performClick();
        assertTrue(SetupShadows.await(() -> shows("Living room", "Screen 0002"), 5000));

        // the default box comes first
        row(1).findViewById(R.id.tv_set_default).performClick();
        // Making the second row the default moves it to the top, where it then offers
        // cancel-default.
        assertTrue(SetupShadows.await(() -> shows("Screen 0002", "Living room"), 5000));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_cancel_default).getVisibility());
        // the default box shows the default TV icon, the others the normal one
        assertEquals(R.drawable.icon_device_tv_default, iconOf(row(0)));
        assertEquals(R.drawable.icon_device_tv_normal, iconOf(row(1)));

        // Delete asks for confirmation first. The positive button unbinds the box, leaving only
        // the default one.
        row(1).findViewById(R.id.iv_delete_device).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SetupShadows.await(() -> shows("Screen 0002"), 5000));
    }
}
