/*
 * Suggestion prompt from JSON: a hint, a character limit for the text and a topic slug.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

data class ExploreFeedSuggestionEntity(
    @SerializedName("hint")
    val hint: String,

    @SerializedName("character_limit")
    val charactersLimit: Int,

    @SerializedName("topic_slug")
    val topicSlug: String,
)
