/*
 * Samples the map's performance metrics on a timer while the lifecycle owner is resumed, filters
 * them and sends them as entities built by the factory. initialize stores the map and starts
 * sampling from the remote config. A pause turns the map's monitoring off and disposes the timer,
 * and the next resume re-reads the config and starts again.
 */
package ir.obredex.infrastructure.performancemetrics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import appconfig.AppConfigStore
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import com.mapbox.mapboxsdk.monitoring.MetricType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.reports.AppLogger
import ixretra.PerfMetricEntityFactory
import perfreporting.PerfMetricsSender
import java.util.concurrent.TimeUnit

class MapboxSdkPerfMonitor(
    private var factory: PerfMetricEntityFactory,
    private var perfMetricsSender: PerfMetricsSender,
    private val appConfigStore: AppConfigStore,
    private val baladLogger: AppLogger,
) : LifecycleObserver {

    /**
     * Set by initialize and dereferenced with !! on pause and on each sample, so initialize must
     * run before the owner is paused.
     */
    private var mapboxMap: MapboxMap? = null
    private var monitoringSubscription: Disposable? = null
    /**
     * True only between a pause and the next resume. addObserver replays ON_RESUME for an owner
     * that is already resumed, and this flag stops that replay from starting a second timer right
     * after initialize.
     */
    private var paused = false

    fun initialize(lifecycleOwner: LifecycleOwner, mapboxMap: MapboxMap) {
        baladLogger.d("MapboxSdkPerfMonitor::init")
        lifecycleOwner.lifecycle.addObserver(this)
        this.mapboxMap = mapboxMap
        updateMonitoring()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        baladLogger.d("MapboxSdkPerfMonitor::onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopMonitoring() {
        baladLogger.d("MapboxSdkPerfMonitor::stopMonitoring")
        mapboxMap!!.setMonitoringEnabled(false)
        monitoringSubscription?.dispose()
        paused = true
    }

    // Keeps every non-duration metric, and duration metrics whose share of the
    // running time (in percent) reaches the threshold.
    private fun filterMetrics(metrics: Array<AggregatedMetric>, runningMs: Int, threshold: Float) =
        metrics.filter {
            // For example, mean 2.5 and count 40 with runningMs 1000 give 2.5*40/1000*100 = 10, so
            // the metric is kept at threshold 10 and dropped at 12.
            !(it.metricType == MetricType.DURATION &&
                    !((it.mean * it.count / runningMs) * 100 >= threshold))
        }

    private fun updateMonitoring() {
        // A missing app config, no entry for this source, or enabled set to false all lead to the
        // else branch, which switches the map's monitoring off.
        val monitoringConfig = appConfigStore.appConfig()?.performanceMetricsConfig?.firstOrNull {
            it.sourceName == "mapbox-mapsdk"
        }
        if (monitoringConfig != null && monitoringConfig.enabled) {
            baladLogger.d("MapboxSdkPerfMonitor::monitoringEnabled")
            mapboxMap!!.setMonitoringEnabled(true)
            // The first sample comes one interval after subscribing. observeOn moves the metric
            // read, the filtering, the entity mapping and the send onto the main thread. An error
            // is logged once and ends the stream until updateMonitoring runs again.
            monitoringSubscription =
                Observable.interval(monitoringConfig.samplingIntervalMs.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { mapboxMap!!.monitoringMetrics }
                    .subscribeOn(Schedulers.io())
                    .map { perfReport ->
                        val filteredMetrics = filterMetrics(
                            perfReport.metrics,
                            perfReport.runningMs,
                            monitoringConfig.threshold
                        )
                        filteredMetrics.map {
                            factory.create(
                                monitoringConfig.sourceName,
                                perfReport.runningMs,
                                it
                            )
                        }
                    }
                    .subscribe(
                        Consumer { perfMetricsSender.send(it) },
                        Consumer { baladLogger.logException(it) }
                    )
        } else {
            baladLogger.d("MapboxSdkPerfMonitor::monitoringDisabled")
            mapboxMap!!.setMonitoringEnabled(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeMonitoring() {
        if (!paused) return
        paused = false
        baladLogger.d("MapboxSdkPerfMonitor::resumeMonitoring")
        updateMonitoring()
    }

}
