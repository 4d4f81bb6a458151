package ir.obredex.events.network.model

import com.google.gson.annotations.SerializedName

/**
 * A data-class used for holding a batch of events
 */
data class Batch(
    /**
     * A list of events transferred
     */
    @SerializedName("events") val events: List<Event>,
    /**
     * The timestamp of this batch
     */
    @SerializedName("timestamp") val timestamp: Long,
    /**
     * The time passed since startup of the system
     */
    @SerializedName("boot_elapsed") val bootElapsed: Long
)
