/*
 * Covers the QR scan that leads to the bind screen. Before each test, SetupShadows is installed,
 * the phone permissions are granted and a wechat_info with unionid u1 is stored. scan() opens
 * MainActivity and presses its scan button. scanned() draws text as a 240x240 QR PNG, names that
 * file in wtp.scan.image and runs CaptureActivity with the intent the host started for a result.
 * It then hands the scanner's result back to the host and returns the next activity the host
 * starts. The tests check that the app's host opens BindScreenActivity, that another host shows a
 * toast and starts nothing, and that the cast popup's scan path works too.
 */
package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.common.service.ClingUpnpService;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.view.fragment.RecommendFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's scan button and the cast popup's: a QR code of one of the app's hosts opens the bind screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBindTest {

    @Before
    public void user() {
        SetupShadows.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SharedPrefsUtils.putSharedPreference(RuntimeEnvironment.getApplication(), "wechat_info", "{\"unionid\":\"u1\"}");
    }

    /** What the home screen opens after the camera was shown a QR code of text. */
    private static Intent scan(String text) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.yxf_san).performClick();
        return scanned(main, text);
    }

    /** What host opens after the camera it started for a result was shown a QR code of text. */
    private static Intent scanned(Activity host, String text) throws Exception {
        // Encodes the text as a 240 by 240 module matrix, one module per pixel of the bitmap
        // below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            // Set modules become opaque black and the rest opaque white, giving the scanner a
            // plain two-tone image.
            for (int y = 0; y < 240; y++) image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels read back match the matrix exactly.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This is set before CaptureActivity is built, so whatever reads wtp.scan.image during its
        // setup gets this file.
        System.setProperty("wtp.scan.image", file.getPath());
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        // startActivityForResult is recorded in the shadow's plain queue as well; popping it there
        // keeps the camera intent from being what this method returns.
        shadowOf(host).getNextStartedActivity();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        // receiveResult calls the host's onActivityResult with the scanner's result code and
        // intent, as a returning camera would.
        shadowOf(host).receiveResult(camera, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void codeOfTheAppsHostOpensTheBindScreen() throws Exception {
        String url = "http://screenshare.vendor.example/bind?channelid=7";
        Intent bind = scan(url);
        assertEquals(BindScreenActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(url, bind.getStringExtra("url"));
        BindScreenActivity screen = Robolectric.buildActivity(BindScreenActivity.class, bind).setup().get();
        // The value between the first ";" and the first "&" of the loaded URL is taken as the
        // device mac, so the next assert can check where it appears.
        String mac = shadowOf(screen.webView).getLastLoadedUrl().split(";")[1].split("&")[0];
        // The expected page is the scanned URL, then ";" and the mac, then unionId from the stored
        // wechat_info, channelid 7 from the code's query, and the mac again as userid.
        assertEquals(url + ";" + mac + "&unionId=u1&channelid=7&userid=" + mac, shadowOf(screen.webView).getLastLoadedUrl());

        // the same code opened as a link, without the url extra, loads the same page
        BindScreenActivity linked = Robolectric.buildActivity(BindScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // Both ways of opening must load the same URL.
        assertEquals(shadowOf(screen.webView).getLastLoadedUrl(), shadowOf(linked.webView).getLastLoadedUrl());
    }

    @Test
    public void codeOfAnotherHostIsRefused() throws Exception {
        // null means the host started nothing after the scan.
        assertNull(scan("http://elsewhere.example/bind"));
        // The toast text is checked exactly as the app shows it.
        assertEquals("您已安装客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castPopupsScanOnTheRecommendTabOpensTheBindScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClingUpnpService upnp = Robolectric.setupService(ClingUpnpService.class);
        // MainNewActivity binds the DLNA service while starting, so a live instance is registered
        // first.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), upnp.onBind(null));
        MainNewActivity home = Robolectric.setupActivity(MainNewActivity.class);
        ((RecommendFragment) home.fragmentManager.findFragmentById(R.id.layFrame))
                .showPlayback("{}", "1", "", "http://vod.example/a.m3u8", "News", true, "");
        // CastManager keeps the shown cast popup in a static field, which is how the test reaches
        // its views.
        View popup = CastManager.popup.getContentView();
        popup.findViewById(R.id.tv_bind_equipment).performClick();
        // The first click opens the bind options and the second starts the scanner, which
        // scanned() then answers.
        popup.findViewById(R.id.tv_loca_open_temporarily).performClick();
        String url = "http://screenshare.vendor.example/bind?channelid=7";
        Intent bind = scanned(home, url);
        assertEquals(BindScreenActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(url, bind.getStringExtra("url"));
        // The popup field is cleared once the scan has opened the bind screen.
        assertNull(CastManager.popup);
        // The service is destroyed here, because this class has no teardown method.
        upnp.onDestroy();
    }
}
