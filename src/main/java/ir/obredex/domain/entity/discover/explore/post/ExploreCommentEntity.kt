/*
 * Holds one comment as Gson reads it, with the JSON key plain_text landing in text and published
 * kept as an unparsed string.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.UserEntity
import ir.obredex.domain.entity.poi.PoiEntity

data class ExploreCommentEntity(
    @SerializedName("token") val token: String,
    @SerializedName("author") val author: UserEntity,
    @SerializedName("published") val published: String,
    @SerializedName("plain_text") val text: String,
    @SerializedName("is_owner") val isOwner: Boolean,
    @SerializedName("poi_list") val poiList: List<PoiEntity.Preview>
)
