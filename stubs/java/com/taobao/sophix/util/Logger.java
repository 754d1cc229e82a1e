// Stand-in for the Sophix hot-fix SDK's Logger (Alibaba, not served): writes to android.util.Log
// at or above the set level; a message is followed by its key/value arguments.
package com.taobao.sophix.util;

import android.util.Log;

/**
 * Logs to android.util.Log only when enabled and at or above the set level, W by default.
 */
public class Logger {

    public enum LogLevel {
        V, D, I, W, E
    }

    private static boolean logEnabled = true;
    private static LogLevel logLevel = LogLevel.W;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void info(String tag, String msg, Object... args) {
        if (shows(LogLevel.I)) {
            Log.i(tag, join(msg, args));
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (shows(LogLevel.W)) {
            Log.w(tag, join(msg, args));
        }
    }

    public static void error(String tag, String msg, Object... args) {
        if (shows(LogLevel.E)) {
            Log.e(tag, join(msg, args));
        }
    }

    public static void exception(String tag, String msg, Throwable e) {
        if (shows(LogLevel.E)) {
            Log.e(tag, msg, e);
        }
    }

    private static boolean shows(LogLevel level) {
        return logEnabled && level.ordinal() >= logLevel.ordinal();
    }

    /**
     * Arguments alternate key and value, so ("load", "count", 2) gives "load count=2".
     */
    private static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (int i = 0; i < args.length; i++) {
            sb.append(i % 2 == 0 ? " " : "=").append(args[i]);
        }
        return sb.toString();
    }
}
