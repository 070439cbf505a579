/*
 * Stream helpers: closing without throwing, and reading a whole InputStream into a byte array,
 * which also closes the stream.
 */
package com.dralador.tracker.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    private static final String TAG = "IOUtil";

    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // A close failure is logged through Logger at error level, and true is returned
                // either way.
                Logger.errorWithException(TAG, "", e);
            }
        }
        return true;
    }

    public static byte[] readBytes(InputStream stream) {
        byte[] bytes = null;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int length;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((length = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            bytes = baos.toByteArray();
        } catch (IOException e) {
            // On a read error the trace is printed and null is returned, because bytes is set only
            // after the full copy.
            e.printStackTrace();
        } finally {
            // This closes the caller's stream too, so the stream cannot be read again after this
            // call.
            IoUtils.closeAll(baos, stream);
        }
        return bytes;
    }

    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                // Each close runs in its own try, so one failure does not stop the rest.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
