/*
 * Stand-in for the zxing CaptureActivity library (com.xys.libzxing, not served). The camera is a
 * device: instead of scanning a preview, this screen decodes the QR code in the image file the run
 * names with -Dwtp.scan.image=PATH, using zxing core, and returns its text as the extra "result"
 * with result code 1001, as the app's callers expect. Without a readable code it returns
 * RESULT_CANCELED.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("wtp.scan.image", "");
        setResult(RESULT_CANCELED);
        Bitmap image = null;
        try (FileInputStream in = new FileInputStream(path)) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("CaptureActivity", "no image at " + path + ": " + e);
        }
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
                setResult(1001, new Intent().putExtra("result", text));
            } catch (Exception e) {
                Log.w("CaptureActivity", "no QR code in " + path + ": " + e);
            }
        }
        finish();
    }
}
