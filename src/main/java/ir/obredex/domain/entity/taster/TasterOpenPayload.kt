/*
 * Names the poiToken to open and, optionally, a saved Parcelable scroll state.
 */
package ir.obredex.domain.entity.taster

import android.os.Parcelable

data class TasterOpenPayload(
    val poiToken: String,
    val poiScrollState: Parcelable? = null
)
