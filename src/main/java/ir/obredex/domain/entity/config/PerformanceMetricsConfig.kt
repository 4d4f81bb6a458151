/*
 * Gson-mapped performance sampling settings.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class PerformanceMetricsConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("source")
    val sourceName: String,
    @SerializedName("sampling_interval_ms")
    val samplingIntervalMs: Int,
    @SerializedName("threshold")
    val threshold: Float,
    @SerializedName("excludedComponents")
    val excludedComponents: List<String>?
)
