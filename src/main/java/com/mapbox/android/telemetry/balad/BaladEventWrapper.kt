/*
 * Gson envelope for uploads: device, session and operator identifiers under their JSON names, plus
 * a records event list that starts null.
 */
package com.mapbox.android.telemetry.balad

import com.google.gson.annotations.SerializedName
import com.mapbox.android.telemetry.Event

data class BaladEventWrapper (
    @SerializedName("deviceId")
    var deviceId : String = "",

    @SerializedName("app_session")
    var appSession : String = "",

    @SerializedName("operator")
    var operator : String = "",
) {
    @SerializedName("records")
    var records : List<Event>? = null
}
