package monitoring

/**
 * The render-time reporter's name for the holder of the app's performance monitor.
 */
typealias PerformanceMonitorProvider = app.reporting.CrashReporter
