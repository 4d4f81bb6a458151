package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName

data class EvriTraConditions(
    @SerializedName("maxSpeedKmh") val maxSpeedKmh: Int? = null
)
