/*
 * Process-wide handler for uncaught exceptions. The singleton takes the context and the previous
 * default handler in init(). On a crash it logs, appends the crash to crash.log in the app's files
 * directory, and then passes the crash on to that previous handler.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 全局异常捕捉：把崩溃信息写入应用目录下的 crash.log，再交给系统默认的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Skipping this when the handler is already the default keeps a repeated init from saving
        // itself as defaultHandler, which would make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // The file opens in append mode, so crashes pile up in it. If init never ran, context is
        // null, the resulting exception is caught, and only the log line remains.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            writer.println(System.currentTimeMillis() + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "could not write crash.log", e);
        }
        // Handing on lets the system finish the crash as usual; without a saved handler the method
        // just returns.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
