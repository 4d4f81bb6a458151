/*
 * Samples performance metrics on a timer from a map SDK monitor and a CPU monitor and passes each
 * batch to a sender. startMonitoring attaches the map, registers both monitors, observes the
 * lifecycle and starts sampling. ON_PAUSE stops the monitors and disposes the timer, and ON_RESUME
 * restarts it only after such a pause. On each tick, metrics are gathered on the main thread under
 * one report id and then sent on an io thread, while stream errors go to the logger.
 */
package ir.obredex.infrastructure.performancemetrics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.mapbox.mapboxsdk.maps.MapboxMap
import io.reactivex.Observable
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.UUID
import java.util.concurrent.TimeUnit
import Q4.PerfMetricsSender
import io.reactivex.disposables.Disposable
import S4.CpuUsageMonitor
import S4.MapboxSdkMonitor
import S4.PerfMonitor
import app.reports.AppLogger

class PerformanceMonitor(
    private val perfMetricsSender: PerfMetricsSender,
    private val baladLogger: AppLogger,
    private val mapboxSdkMonitor: MapboxSdkMonitor,
    private val cpuUsageMonitor: CpuUsageMonitor,
) : LifecycleObserver {
    /**
     * Only startMonitoring fills this, so calling it twice adds the same monitors again.
     */
    private val monitors = mutableListOf<PerfMonitor>()
    private var subscription: Disposable? = null
    /**
     * True only between an ON_PAUSE and the next ON_RESUME, which keeps resume from starting a
     * second timer.
     */
    private var paused = false

    /** Samples the enabled monitors at the shortest positive interval among them. */
    private fun startSampling() {
        val activeMonitors = monitors.filter { it.isEnabled() }
        // For example, intervals of 0, 1000 and 500 ms give a 500 ms tick. If no enabled monitor
        // has a positive interval, nothing is scheduled.
        val intervalMs =
                activeMonitors.filter { it.samplingIntervalMs() > 0 }.minByOrNull { it.samplingIntervalMs() }?.samplingIntervalMs()
                        ?: return

        subscription =
                Observable
                        .interval(
                                intervalMs,
                                TimeUnit.MILLISECONDS
                        )
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(MetricsSampler(activeMonitors))
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                                MetricsSender()::sendMetrics,
                                ErrorLogger()::invoke
                        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeMonitoring() {
        if (!paused) return
        paused = false
        startSampling()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopMonitoring() {
        // The disposed subscription is not cleared. startSampling overwrites it on resume.
        monitors.forEach { it.stop() }
        subscription?.dispose()
        paused = true
    }

    private class MetricsSampler(private val monitors: List<PerfMonitor>) :
            Function1<Long, List<PerformanceMetricEntity>> {

        override fun invoke(it: Long): List<PerformanceMetricEntity> {
            // One id per tick, shared by every metric that tick collects.
            val reportId: String = UUID.randomUUID().toString()
            val metrics = mutableListOf<PerformanceMetricEntity>()
            for (current in monitors) {
                metrics.addAll(
                        if (current.isReady()) current.collectMetrics(reportId)
                        else emptyList()
                )
            }
            return metrics
        }
    }

    fun startMonitoring(
        lifecycleOwner: LifecycleOwner,
        mapboxMap: MapboxMap,
    ) {
        mapboxSdkMonitor.attachMap(mapboxMap)
        monitors.add(mapboxSdkMonitor)
        monitors.add(cpuUsageMonitor)

        // If the owner is already resumed, adding the observer replays ON_RESUME. Because paused
        // is false, this does not start a second timer.
        lifecycleOwner.lifecycle.addObserver(this)
        startSampling()
    }

    private inner class MetricsSender : Function1<List<PerformanceMetricEntity>, Unit> {

        fun sendMetrics(
            list: List<PerformanceMetricEntity>
        ) {
            perfMetricsSender.send(list)
        }

        override fun invoke(p1: List<PerformanceMetricEntity>): Unit = sendMetrics(p1)
    }

    private inner class ErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            // An error ends the interval stream, so sampling stays stopped until the next pause
            // and resume.
            baladLogger.logError(p1)
        }
    }
}
