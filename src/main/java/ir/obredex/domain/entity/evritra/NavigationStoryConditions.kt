/*
 * Carries one optional condition, maxSpeedKmh, which is null when the JSON omits it.
 */
package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName

data class NavigationStoryConditions(
    @SerializedName("maxSpeedKmh") val maxSpeedKmh: Int? = null
)
