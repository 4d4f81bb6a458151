package ir.obredex.domain.entity.taxi

import com.google.gson.annotations.SerializedName

/**
 * One taxi app's offer for a trip. intent is the deep link that opens the app on the trip, and
 * installUrl is where the app can be installed from.
 */
data class TaxiPlanEntity(
    @SerializedName("name")
    val name: String?,
    @SerializedName("sub_name")
    val subName: String?,
    @SerializedName("price")
    val price: Long,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("intent")
    val intent: String?,
    @SerializedName("install_url")
    val installUrl: String?
)
