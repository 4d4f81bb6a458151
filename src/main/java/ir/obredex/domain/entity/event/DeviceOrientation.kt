/*
 * Maps device orientation to the lowercase name Gson writes, and from an integer code.
 */
package ir.obredex.domain.entity.event

import com.google.gson.annotations.SerializedName

enum class DeviceOrientation(val value: String) {
    @SerializedName("undefined")
    Undefined("undefined"),
    @SerializedName("portrait")
    Portrait("portrait"),
    @SerializedName("landscape")
    Landscape("landscape");

    companion object {
        /**
         * Only 1 and 2 map to Portrait and Landscape; 0, negatives and any other number fall back
         * to Undefined.
         */
        fun from(int: Int): DeviceOrientation {
            return when(int) {
                1 -> Portrait
                2 -> Landscape
                else -> Undefined
            }
        }
    }
}
