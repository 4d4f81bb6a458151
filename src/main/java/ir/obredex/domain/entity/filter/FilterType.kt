/*
 * Filter kinds that Gson maps from the wire names in the SerializedName annotations, not from the
 * constant names.
 */
package ir.obredex.domain.entity.filter

import com.google.gson.annotations.SerializedName

enum class FilterType {
    @SerializedName("MultiChoice")
    MULTI_CHOICE,

    @SerializedName("FeaturedMultiChoice")
    FEATURED_MULTI_CHOICE,

    @SerializedName("SingleChoice")
    SINGLE_CHOICE,

    @SerializedName("Toggle")
    TOGGLE;
}
