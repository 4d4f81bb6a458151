/*
 * Defines the closed set of holder kinds an explore updates response can contain, each a
 * Gson-mapped data class, plus the type strings that name them. The response adapter compares each
 * holder's type field against these constants to choose the subclass. Adding a kind therefore
 * needs a new subclass, a new constant and a new branch in that adapter.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.discover.status.RegionStatusEntity

sealed class ExploreUpdatesHolderEntity {
    data class Stats(
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("stats")
        val stats: List<ExploreUpdatesStatEntity>
    ) : ExploreUpdatesHolderEntity()

    data class Keywords(
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("keywords")
        val keywords: List<ExploreUpdatesKeywordEntity>
    ) : ExploreUpdatesHolderEntity()

    data class Notice(
        @SerializedName("header")
        val header: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("suggestion_section")
        val suggestionSection: ExploreFeedSuggestionEntity?
    ) : ExploreUpdatesHolderEntity()

    data class News(
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("region_status")
        val regionStatus: RegionStatusEntity?,
        @SerializedName("banner")
        val banner: ExploreUpdatesBannerEntity?,
        @SerializedName("news")
        val news: List<ExploreUpdatesNewsEntity>
    ) : ExploreUpdatesHolderEntity()

    /**
     * These values must match the type strings in the JSON exactly, since the comparison is
     * case-sensitive; a holder typed stats in lower case would be skipped.
     */
    companion object {
        const val TYPE_STATS = "STATS"
        const val TYPE_KEYWORDS = "KEYWORDS"
        const val TYPE_NOTICE = "NOTICE"
        const val TYPE_NEWS = "NEWS"
    }
}
