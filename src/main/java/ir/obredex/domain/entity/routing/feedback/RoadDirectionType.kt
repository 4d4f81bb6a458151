/*
 * Two direction values, which Gson writes as "oneway" and "twoway".
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

enum class RoadDirectionType {
    @SerializedName("oneway")
    OneWay,

    @SerializedName("twoway")
    TwoWay
}
