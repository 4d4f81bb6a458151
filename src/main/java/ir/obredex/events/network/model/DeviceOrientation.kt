/*
 * Maps Android's integer screen orientation onto an enum that Gson writes as lowercase names.
 */
package ir.obredex.events.network.model

import android.content.res.Configuration
import com.google.gson.annotations.SerializedName

enum class DeviceOrientation {
    @SerializedName("undefined")
    Undefined,
    @SerializedName("portrait")
    Portrait,
    @SerializedName("landscape")
    Landscape;

    companion object {
        /**
         * Any value other than the portrait or landscape constants, such as ORIENTATION_UNDEFINED,
         * falls through to Undefined.
         */
        fun from(orientation: Int): DeviceOrientation {
            return when {
                orientation == Configuration.ORIENTATION_PORTRAIT -> Portrait
                orientation == Configuration.ORIENTATION_LANDSCAPE -> Landscape
                else -> Undefined
            }
        }
    }
}
