/*
 * Samples the Mapbox and CPU collectors on a timer while the bound lifecycle is active, and queues
 * the results for upload. attach wires in both collectors, observes the lifecycle and starts the
 * timer. onPause resets every collector and stops the timer, and onResume restarts it only after a
 * pause. On each tick the enabled collectors are polled on the main thread, and the combined
 * entities are enqueued on an io thread.
 */
package app.ixretra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.metrics.upload.PerformanceMetricsSender
import app.performancemetrics.CpuMetricsCollector
import app.performancemetrics.MapboxMetricsCollector
import app.performancemetrics.MetricsCollector
import app.reports.AppLogger
import io.reactivex.schedulers.Schedulers
import com.mapbox.mapboxsdk.maps.MapboxMap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.UUID
import java.util.concurrent.TimeUnit

class PerformanceMetricsReporter(
    private val perfMetricsSender: PerformanceMetricsSender,
    private val baladLogger: AppLogger,
    private val mapboxSdkMonitor: MapboxMetricsCollector,
    private val cpuUsageMonitor: CpuMetricsCollector
) : DefaultLifecycleObserver {

    private var subscription: Disposable? = null
    private var paused = false

    private val monitors = mutableListOf<MetricsCollector>()

    // Samples all enabled monitors at the shortest positive sampling interval among them
    private fun scheduleNextReport() {
        // The enabled set and the interval are fixed when the timer starts, so a collector
        // switched on or off later counts only from the next start. For intervals of 1000 and 5000
        // ms the timer ticks every 1000 ms, and each collector's shouldSample decides whether it
        // contributes on a given tick.
        val enabledMonitors = monitors.filter { it.isEnabled() }
        val minSamplingInterval =
            enabledMonitors.filter { it.getSamplingIntervalMs() > 0 }
                .minByOrNull { it.getSamplingIntervalMs() }
        // When no enabled collector has a positive interval, no timer starts and subscription
        // keeps its old value.
        if (minSamplingInterval != null) {
            subscription = Observable.interval(minSamplingInterval.getSamplingIntervalMs(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // One random id per tick ties together all the entities sampled in that tick.
                    val measurementId = UUID.randomUUID().toString()
                    val entities = mutableListOf<PerformanceMetricEntity>()
                    enabledMonitors.forEach {
                        if (it.shouldSample()) entities.addAll(it.sample(measurementId))
                    }
                    entities
                }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    perfMetricsSender.enqueue(it)
                }, {
                    baladLogger.error(it)
                })
        }
    }

    fun attach(lifecycleOwner: LifecycleOwner, mapboxMap: MapboxMap) {
        mapboxSdkMonitor.setMapboxMap(mapboxMap)
        monitors.add(mapboxSdkMonitor)
        monitors.add(cpuUsageMonitor)
        lifecycleOwner.lifecycle.addObserver(this)
        scheduleNextReport()
    }

    override fun onPause(owner: LifecycleOwner) {
        monitors.forEach { it.reset() }
        subscription?.dispose()
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        // addObserver replays lifecycle events up to the current state, so an already resumed
        // owner gets onResume right after attach; this flag keeps that call from starting a second
        // timer.
        if (!paused) return
        paused = false
        scheduleNextReport()
    }
}
