/*
 * Describes a tree of display widgets as a closed set of Gson-mapped variants, each holding only
 * the data for one kind of block. Group and Panel hold further widget lists, so the structure
 * nests, while Scores, Rows, Metrics and Media carry lists of item entities.
 */
package ir.obredex.domain.entity.taster

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.post.PostMediaEntity

/**
 * Because the class is sealed, a when over a TasterWidget can cover every variant without an else
 * branch.
 */
sealed class TasterWidget {
    data class Taster(
        @SerializedName("title") val title: String = "",
        @SerializedName("subtitle") val subtitle: String = "",
        @SerializedName("icon_url") val iconUrl: String? = null,
        @SerializedName("desc") val desc: String = "",
        @SerializedName("info") val info: String = "",
    ) : TasterWidget()

    data class Scores(
        @SerializedName("items") val items: List<TasterScore> = emptyList(),
    ) : TasterWidget()

    /**
     * An object rather than a data class, because a divider carries no fields and one shared
     * instance serves every divider.
     */
    object Divider : TasterWidget()

    data class Chips(
        @SerializedName("label") val label: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("items") val items: List<String> = emptyList(),
    ) : TasterWidget()

    data class Media(
        @SerializedName("items") val items: List<PostMediaEntity> = emptyList(),
    ) : TasterWidget()

    data class Text(
        @SerializedName("style") val style: String = "",
        @SerializedName("text") val text: String = "",
        @SerializedName("icon") val icon: String? = null
    ) : TasterWidget()

    data class Rows(
        @SerializedName("items") val items: List<TasterRow> = emptyList()
    ) : TasterWidget()

    /**
     * This widgets list may itself contain Groups or Panels, so nesting has no fixed depth.
     */
    data class Group(
        @SerializedName("id") val id: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("summary") val summary: String = "",
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("expanded") val expanded: Boolean = false,
        @SerializedName("widgets") val widgets: List<TasterWidget> = emptyList(),
    ) : TasterWidget()

    /**
     * These rows form a grid in which each inner list is one row of metrics, and rows may differ
     * in length.
     */
    data class Metrics(
        @SerializedName("rows") val rows: List<List<TasterMetric>> = emptyList(),
    ) : TasterWidget()

    data class Button(
        @SerializedName("label") val label: String = "",
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("url") val url: String = ""
    ) : TasterWidget()

    data class Panel(
        @SerializedName("widgets") val widgets: List<TasterWidget> = emptyList(),
    ) : TasterWidget()
}
