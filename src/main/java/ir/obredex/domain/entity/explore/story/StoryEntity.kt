/*
 * Describes one story under its Gson field names: a token, a title, a preview image, an optional
 * point of interest and its list of images.
 */
package ir.obredex.domain.entity.explore.story

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity

data class StoryEntity(
    @SerializedName("token")
    val token: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("preview")
    val previewImage: String,
    @SerializedName("poi")
    val poi: PoiEntity.Preview?,
    @SerializedName("images")
    val imageEntities: List<StoryImageEntity>
)
