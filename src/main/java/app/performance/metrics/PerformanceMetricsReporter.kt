/*
 * Periodically samples monitors tied to a lifecycle and forwards the metrics to a batcher. attach
 * wires the Mapbox monitor to the map, registers both monitors, observes the lifecycle and starts
 * sampling; onPause pauses the monitors and stops the timer, and onResume restarts it. Each tick
 * collects on the main thread and sends on the IO scheduler.
 */
package app.performance.metrics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.reports.AppLogger
import app.metrics.PerformanceMetricsBatcher
import app.performance.monitors.CpuUsageMonitor
import app.performance.monitors.MapboxSdkMonitor
import app.performance.monitors.MonitoredMetric
import com.mapbox.mapboxsdk.maps.MapboxMap
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit

class PerformanceMetricsReporter(
  private val perfMetricsSender: PerformanceMetricsBatcher,
  private val baladLogger: AppLogger,
  private val mapboxSdkMonitor: MapboxSdkMonitor,
  private val cpuUsageMonitor: CpuUsageMonitor,
) : DefaultLifecycleObserver {

  private val monitors = mutableListOf<MonitoredMetric>()
  /**
   * Set only by onPause, so the resume that follows attach does not start a second timer next to
   * the one attach already created.
   */
  private var paused = false
  private var disposable: Disposable? = null

  fun attach(lifecycleOwner: LifecycleOwner, mapboxMap: MapboxMap) {
    mapboxSdkMonitor.attach(mapboxMap)
    monitors.add(mapboxSdkMonitor)
    monitors.add(cpuUsageMonitor)

    lifecycleOwner.lifecycle.addObserver(this)
    scheduleReport()
  }

  // Samples all enabled monitors at the shortest positive interval among them.
  private fun scheduleReport() {
    // Enabled state is captured once per scheduling, while isActive is checked on every tick. With
    // intervals of 1000 and 5000 ms, all active monitors are sampled every 1000 ms; with no
    // positive interval, nothing is scheduled.
    val activeMonitors = monitors.filter { it.isEnabled }
    val shortestIntervalMetric =
      activeMonitors
        .filter { it.intervalMillis() > 0 }
        .minByOrNull { it.intervalMillis() }
        ?: return
    disposable =
      Observable.interval(shortestIntervalMetric.intervalMillis(), TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .map {
          // One id per tick lets metrics from different monitors in the same sample be matched.
          val samplingId = UUID.randomUUID().toString()
          activeMonitors.flatMap { if (it.isActive) it.collect(samplingId) else emptyList() }
        }
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(
          { perfMetricsSender.addMetrics(it) },
          { t -> baladLogger.logError(t) }
        )
  }

  override fun onPause(owner: LifecycleOwner) {
    monitors.forEach { it.pause() }
    disposable?.dispose()
    paused = true
  }

  override fun onResume(owner: LifecycleOwner) {
    if (!paused) return
    paused = false
    scheduleReport()
  }
}
