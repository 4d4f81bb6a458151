/*
 * Upload settings: base URL, periodic interval as amount plus unit, log headers and batch
 * threshold.
 */
package com.mapbox.android.telemetry.balad

import android.util.Pair
import java.util.concurrent.TimeUnit

data class BaladTelemetryConfigs(
    val baseUrl: String,
    val sendLogInterval: Pair<Long, TimeUnit>,
    val logHeaders: Map<String, String>,
) {
    var batchSize : Int = 20
}
