/*
 * Opens the device-type list under SetupShadows and waits until its third row is laid out and the
 * progress bar is gone. Each test then taps a row's name to see which activity starts. tap returns
 * the class name of the next started intent, or null when the tap started nothing. The second test
 * clears the active network, after which a tap opens SelectDeviceDialog instead.
 */
package com.dralador.wtp.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.view.custom.SelectDeviceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hardware list from the API stand-in and where each type leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseDeviceActivityTest {
    private ChooseDeviceActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        SetupShadows.install();
        activity = Robolectric.setupActivity(ChooseDeviceActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.chooseDeviceRecycler);
        // Waiting for position 2 ensures all three rows exist before any tap, and the progress bar
        // must be hidden by then.
        assertTrue(SetupShadows.await(() -> list.findViewHolderForAdapterPosition(2) != null, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    private String tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_devices_name).performClick();
        // getNextStartedActivity consumes the intent, so each tap reports only what it started
        // itself.
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachTypeOpensItsSetupScreen() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(tap(2));   // a type without a set-up screen keeps the list open
        assertFalse(activity.isFinishing());
        // The list is finishing only after the hotspot and Bluetooth rows have started their
        // set-up screens.
        assertEquals(WifiHotspotActivity.class.getName(), tap(1));
        assertEquals(ConnectWifiActivity.class.getName(), tap(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWifiTheDeviceDialogShows() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the Bluetooth row starts nothing and shows the device dialog
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(tap(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectDeviceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
