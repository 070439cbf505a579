/*
 * Drives the DLNA screens against a TvRenderer started in this JVM and found by real jUPnP
 * discovery. Setup empties the ClingDeviceList singleton and registers a live ClingUpnpService as
 * the answer to bindService. Teardown clears the selected device, unbinds, destroys the service
 * and stops any renderer. Tests bind through bind(), which idles the main looper so the connection
 * callback runs. They then poll with await, which idles the main looper every 50 ms until its
 * condition holds or 60 seconds pass. discover() binds, starts the renderer and waits for the
 * single device before building DlnaControlActivity.
 */
package com.dralador.wtp.view.activity;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ClingUpnpService;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.upnp.DeviceController;
import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.ClingDeviceList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.support.model.TransportState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.renderer.TvRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DLNA jobs against the stand-in TV, found by real jUPnP discovery on this machine: listing,
 * casting from the cast popup, and the remote control in DLNA mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {

    /**
     * The friendly name the renderer announces, compared against what each list shows.
     */
    private static final String TV = "Stand-in TV (test)";

    private Application app;
    private ClingUpnpService service;
    /**
     * Stays null until a test starts a renderer, which is why shutDown checks it before stopping.
     */
    private TvRenderer tv;

    @Before
    public void startUpnpService() {
        app = RuntimeEnvironment.getApplication();
        // Emptying the shared list lets waits such as discover's "exactly one device" hold no
        // matter which test ran before.
        for (ClingDevice left : ClingDeviceList.getInstance().getClingDeviceList()) {
            ClingDeviceList.getInstance().removeDevice(left); // statics outlive a test
        }
        service = Robolectric.setupService(ClingUpnpService.class);
        // Without this mapping bindService would get no binder, so DeviceServiceManager could
        // never reach this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), service.onBind(null));
    }

    private void bind() {
        DeviceServiceManager.bindUpnpService(app);
        // The ServiceConnection callback is delivered on the main looper, so idling it completes
        // the bind before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void shutDown() {
        // Clearing the selected device keeps the DeviceManager singleton from carrying a renderer
        // into the next test.
        DeviceManager.getInstance().setDevice(null);
        DeviceServiceManager.unbindUpnpService(app);
        service.onDestroy();
        if (tv != null) tv.stop();
    }

    @Test
    public void discoveryListsTheRendererOnTheDlnaScreenAndInTheCastPopup() throws Exception {
        bind();
        DlnaControlActivity dlna = Robolectric.buildActivity(DlnaControlActivity.class).setup().get();
        ScreenProjectionPopup popup = popup(dlna, "http://media.test/a.m3u8");
        assertEquals(View.GONE, popup.listView.getVisibility());
        tv = new TvRenderer(TV).start();

        // Discovery runs on jUPnP threads and reaches the adapter through the main looper, which
        // await idles on every poll.
        await(() -> dlna.deviceAdapter.getCount() == 1);
        assertEquals(TV, dlna.deviceAdapter.getItem(0).getDevice().getDetails().getFriendlyName());

        // the popup's list, shown empty before, shows the TV once it is shown again
        popup.showDeviceList();
        assertEquals(View.VISIBLE, popup.listView.getVisibility());
        assertEquals(1, popup.listView.getAdapter().getCount());
        assertEquals(TV, ((ClingDevice) popup.listView.getAdapter().getItem(0)).getDevice().getDetails().getFriendlyName());
    }

    @Test
    public void aRendererAlreadyInTheRegistryWhenTheServiceIsBoundIsListed() throws Exception {
        // Here the renderer is already in the service's registry before binding, so the activity
        // has to list it from the registry, not from a later add event.
        tv = new TvRenderer(TV).start();
        await(() -> !service.getUpnpRegistry().getRemoteDevices().isEmpty());
        bind();

        DlnaControlActivity dlna = Robolectric.buildActivity(DlnaControlActivity.class).setup().get();
        // There is no wait here: the device must be listed as soon as setup returns.
        assertEquals(1, dlna.deviceAdapter.getCount());
        assertEquals(TV, dlna.deviceAdapter.getItem(0).getDevice().getDetails().getFriendlyName());
    }

    @Test
    public void choosingTheRendererInThePopupCastsAndStopsABusyRendererFirst() throws Exception {
        DlnaControlActivity activity = discover();

        // The first cast goes to an idle renderer, so only SetAVTransportURI and Play are
        // expected, as the first two actions.
        clickFirstRow(popup(activity, "http://media.test/a.m3u8"));
        await(() -> tv.getActions().size() >= 2);
        assertEquals(Arrays.asList("SetAVTransportURI", "Play"), tv.getActions().subList(0, 2));
        assertEquals("http://media.test/a.m3u8", tv.getUri());
        assertEquals(TransportState.PLAYING, tv.getTransportState());
        assertEquals(TV, ((ClingDevice) DeviceManager.getInstance().getDevice()).getDevice().getDetails().getFriendlyName());

        clickFirstRow(popup(activity, "http://media.test/b.m3u8"));
        // a slow answer may make the app cast "a" once more; the cast of "b" still stops it first
        await(() -> "http://media.test/b.m3u8".equals(tv.getUri()) && TransportState.PLAYING.equals(tv.getTransportState()));
        List<String> actions = tv.getActions();
        // Only the tail of the action log is checked, because the earlier entries can vary; it
        // must end in Stop, then the new URI, then Play.
        assertEquals(Arrays.asList("Stop", "SetAVTransportURI", "Play"), actions.subList(actions.size() - 3, actions.size()));
        assertEquals("http://media.test/b.m3u8", tv.getUri());
        assertEquals(TransportState.PLAYING, tv.getTransportState());
    }

    @Test
    public void remoteControlPlaysPausesSeeksAndSetsTheVolumeOfTheSelectedRenderer() throws Exception {
        discover();
        DeviceManager.getInstance().setDevice(ClingDeviceList.getInstance().getClingDeviceList().get(0));
        MyApplication.getInstance().setMedia(null, true);
        new DeviceController().setUri("http://media.test/a.m3u8", "a", null, null);
        await(() -> TransportState.PLAYING.equals(tv.getTransportState()));

        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        // This waits until the activity has learned the PLAYING state itself, so that the first
        // pause click toggles from a known state.
        await(() -> TransportState.PLAYING.equals(remote.transportState));

        click(remote, R.id.pause);
        await(() -> TransportState.PAUSED_PLAYBACK.equals(tv.getTransportState()));
        click(remote, R.id.pause);
        await(() -> TransportState.PLAYING.equals(tv.getTransportState()));

        click(remote, R.id.remote_right);
        // Each right press moves the renderer 30 forward and each left press 30 back: 0 to 30 to
        // 60, then back to 30.
        await(() -> tv.getPosition() == 30);
        click(remote, R.id.remote_right);
        await(() -> tv.getPosition() == 60);
        click(remote, R.id.remote_left);
        await(() -> tv.getPosition() == 30);

        // volume commands closer than 500 ms to the last one sent are dropped, and only those
        click(remote, R.id.remote_up);
        await(() -> tv.getVolume() == 60);
        // Worked timing: the up press at t=0 is sent (50 to 60). The one at about 350 ms is
        // dropped. The one at about 700 ms is sent (60 to 70), being 700 ms after the last send.
        // The down press about 600 ms later is sent (70 to 60).
        Thread.sleep(350);
        click(remote, R.id.remote_up);
        Thread.sleep(350);
        click(remote, R.id.remote_up);
        await(() -> tv.getVolume() == 70);
        Thread.sleep(600);
        click(remote, R.id.remote_down);
        await(() -> tv.getVolume() == 60);

        // a long press keeps seeking forward until the finger lifts
        View right = remote.findViewById(R.id.remote_right);
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(right.performLongClick());
        await(() -> tv.getPosition() >= 120);
        // ACTION_UP is what ends the repeated seeking started by the long press.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // This allows any seek already in flight to land before the position is sampled.
        Thread.sleep(500);
        long stoppedAt = tv.getPosition();
        Thread.sleep(700);
        // An unchanged position over 700 ms shows that no further seeks were sent.
        assertEquals(stoppedAt, tv.getPosition());
    }

    /**
     * Binds before the renderer starts, and waits on ClingDeviceList rather than on an adapter,
     * because no activity exists yet.
     */
    private DlnaControlActivity discover() throws Exception {
        bind();
        tv = new TvRenderer(TV).start();
        await(() -> ClingDeviceList.getInstance().getClingDeviceList().size() == 1);
        return Robolectric.buildActivity(DlnaControlActivity.class).setup().get();
    }

    private static ScreenProjectionPopup popup(DlnaControlActivity activity, String url) {
        // The URL becomes the first "@"-separated field of the popup's argument; the remaining
        // fields are the same for every cast here.
        ScreenProjectionPopup popup = new ScreenProjectionPopup(activity, url + "@open@room@title@@true@-", "OTHER_PARA");
        popup.showDeviceList();
        return popup;
    }

    private static void clickFirstRow(ScreenProjectionPopup popup) {
        // Building the row through the adapter gives a view with its click handling without the
        // ListView having to be laid out.
        View row = popup.listView.getAdapter().getView(0, null, popup.listView);
        row.findViewById(R.id.tv_screen_name).performClick();
    }

    private static void click(RemoteControlActivity remote, int id) {
        remote.findViewById(id).performClick();
        // Click handlers post their follow-up work to the main looper, so it is run before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60000 ms. Sleeping 50 ms between checks gives network threads time to
        // progress, and each check follows an idle so posted UI updates are visible.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        // Reached only when the deadline passes, failing the test.
        throw new AssertionError("timed out");
    }
}
