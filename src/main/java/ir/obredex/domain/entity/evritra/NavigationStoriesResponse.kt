/*
 * Gson maps the JSON keys "stories" and "conditions" onto this response, and conditions is allowed
 * to be null.
 */
package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName

data class NavigationStoriesResponse(
    @SerializedName("stories") val stories: List<NavigationStoryEntity>,
    @SerializedName("conditions") val conditions: NavigationStoryConditions? = null,
)
