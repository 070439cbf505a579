/*
 * Launches the app through AppStart.launch with two empty strings and checks that the first screen
 * is HomeActivity with its application context set and both buttons labelled.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.widget.Button;

import com.dralador.wtp.AppStart;
import com.dralador.wtp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsTheAppAndShowsItsTwoButtons() throws Exception {
        Activity activity = AppStart.launch("", "");

        assertTrue(activity instanceof HomeActivity);
        assertNotNull(MyApplication.getAppContext());
        // Expected labels come from string resources, not literals, so the check holds in whatever
        // locale the resources resolve to.
        assertEquals(activity.getString(R.string.home_enter_main),
                ((Button) activity.findViewById(R.id.btn_home_main)).getText().toString());
        assertEquals(activity.getString(R.string.home_choose_device),
                ((Button) activity.findViewById(R.id.btn_home_choose_device)).getText().toString());
    }
}
