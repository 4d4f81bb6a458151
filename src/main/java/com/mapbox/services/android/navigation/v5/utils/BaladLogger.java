/*
 * Keeps one process-wide logger whose messages and exceptions go to a listener set through
 * initialize, and log and logException drop the call when no listener has been set. getInstance
 * creates the instance lazily with double-checked locking on a private lock object. The volatile
 * field makes the finished instance visible to other threads. initialize may be called again and
 * simply replaces the listener.
 */
package com.mapbox.services.android.navigation.v5.utils;

public class BaladLogger{

    private static volatile BaladLogger instance;
    private static final Object lock = new Object();
    private BaladLoggerListener loggerListener;

    private BaladLogger() {
        // NOP
    }

    public static void initialize(BaladLogger.BaladLoggerListener listener) {
        getInstance().loggerListener = listener;
    }

    public static BaladLogger getInstance() {
        if (BaladLogger.instance == null) {
                synchronized (BaladLogger.lock) {
                    if (BaladLogger.instance == null) {
                        BaladLogger.instance = new BaladLogger();
                    }
                }

        }
        return BaladLogger.instance;
    }

    public void logException(Throwable throwable) {
        if (loggerListener != null) {
            loggerListener.logException(throwable);
        }
    }

    public void log(String message) {
        if (loggerListener != null) {
            loggerListener.log(message);
        }
    }

    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public void log(String format, Object... args) {
        // Formats before the listener check, so a malformed format string throws even when nothing
        // would be logged.
        log(String.format(format, args));
    }


    public interface BaladLoggerListener {
        void log(String message);
        void logException(Throwable throwable);

    }
}
