package app.reporting;

import androidx.annotation.Nullable;

import app.data.repository.PerformanceMonitor;
import app.reports.CrashLogger;

/**
 * Where the navigation screens report: caught exceptions go to the crash log, and traces go to the
 * performance monitor the app installs, if any.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    @Nullable
    private volatile PerformanceMonitor performanceMonitor;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        CrashLogger.getInstance().logException(throwable);
    }

    @Nullable
    public PerformanceMonitor getPerformanceMonitor() {
        return performanceMonitor;
    }

    public void setPerformanceMonitor(@Nullable PerformanceMonitor performanceMonitor) {
        this.performanceMonitor = performanceMonitor;
    }
}
