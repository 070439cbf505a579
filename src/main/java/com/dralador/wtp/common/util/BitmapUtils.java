package com.dralador.wtp.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap bytes for WeChat share thumbnails.
 */
public class BitmapUtils {

    /**
     * bitmap as PNG bytes; recycle frees the bitmap afterwards.
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The quality value 100 has no effect, because PNG is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            // Recycled only after compress has read the pixels. The bitmap must not be used after
            // this.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
