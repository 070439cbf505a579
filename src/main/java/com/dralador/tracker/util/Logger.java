/*
 * Thin wrapper over android.util.Log that drops null messages and any message whose level constant
 * is below the static threshold.
 */
package com.dralador.tracker.util;

import android.util.Log;

public class Logger {
    public final static int LEVEL_VERBOSE = 0;
    public final static int LEVEL_INFO = 1;	
	public final static int LEVEL_DEBUG = 2;
    public final static int LEVEL_WARN = 3;
    public final static int LEVEL_ERROR = 4;
    public final static int LEVEL_NONE = 10;

    /**
     * A message prints when level <= the method's constant: 0 prints everything and LEVEL_NONE
     * silences all. INFO is 1 and DEBUG is 2, so level 2 shows debug but hides info.
     */
    public static int level = 0;

	public static void error(String appName, String log){
		if ((level <= LEVEL_ERROR) && (log != null)) {
			Log.e(appName, log);
		}
	}

	public static void debug(String appName, String log){
		if ((level <= LEVEL_DEBUG) && (log != null)) {
			Log.d(appName, log);
		}
	}

	public static void info(String appName, String log){
		if ((level <= LEVEL_INFO) && (log != null)) {
			Log.i(appName, log);
		}
	}
	
	public static void verbose(String appName, String log){
		if ((level <= LEVEL_VERBOSE) && (log != null)) {
			Log.v(appName, log);
		}
	}

	public static void warn(String appName, String log){
		if ((level <= LEVEL_WARN) && (log != null)) {
			Log.w(appName, log);
		}
	}

    public static void errorWithException(String appName, String log, Exception e) {
        if ((level <= LEVEL_ERROR) && (log != null)) {
            // Passes the exception to Log so its stack trace is printed; an empty message still
            // logs, and only a null one is skipped.
            Log.e(appName, log, e);
        }
    }
}
