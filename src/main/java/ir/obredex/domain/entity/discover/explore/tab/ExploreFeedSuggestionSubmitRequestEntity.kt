/*
 * Submit body for a suggestion: the region identifier, the text and the topic slug as JSON fields.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ExploreFeedSuggestionSubmitRequestEntity(

    @SerializedName("region_identifier")
    val regionIdentifier: String,

    @SerializedName("text")
    val text: String,

    @SerializedName("topic_slug")
    val topicSlug: String,
)
