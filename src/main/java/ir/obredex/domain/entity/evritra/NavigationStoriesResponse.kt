package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName

data class NavigationStoriesResponse(
    @SerializedName("stories") val stories: List<EvriTraEntity>,
    @SerializedName("conditions") val conditions: EvriTraConditions? = null,
)
