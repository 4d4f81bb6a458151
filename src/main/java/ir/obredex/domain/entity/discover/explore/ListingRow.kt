/*
 * Models an explore listing's rows as a closed set of three variants, each with a title plus a
 * list of points of interest, a list of stories, or a question prompt.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.explore.story.StoryEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class ListingRow {
    data class PoiList(
        @SerializedName("title")
        val title: String,
        @SerializedName("poi_list")
        val poiList: List<PoiEntity.Preview>,
    ) : ListingRow()

    /**
     * The property storyList is read from the JSON key stories, so renaming the property leaves
     * the wire format unchanged.
     */
    data class StoryList(
        @SerializedName("title")
        val title: String,
        @SerializedName("stories")
        val storyList: List<StoryEntity>,
    ) : ListingRow()

    /**
     * The regionIdentifier here uses the same JSON key as ExploreListingsPostRequestEntity.
     */
    data class QuestionRow(
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("hint")
        val hint: String,
        @SerializedName("submit_text")
        val submitText: String,
        @SerializedName("region_identifier")
        val regionIdentifier: String,
    ) : ListingRow()
}
