/*
 * Gson-mapped image record in which each annotated property reads its named JSON key, so blurHash
 * comes from "hash" and date from "created_date". It meets IBaseImageEntity through preview, full,
 * owner and hash.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class ImageEntity(

    @SerializedName("id")
    val id: String,

    @SerializedName("preview")
    override val preview: String,

    @SerializedName("full")
    override val full: String,

    @SerializedName("owner")
    override val owner: Boolean,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("created_date")
    val date: String? = null,

    @SerializedName("profile")
    val profile: ProfileSummaryEntity? = null,

    @SerializedName("hash")
    override val blurHash: String? = null,

    @SerializedName("feedback")
    val feedbackEntity: ThumbsFeedbackEntity? = null,

    @SerializedName("dimension")
    val dimension: DimensionEntity? = null,

    @Transient
    var disabled: Boolean = false,

    @Transient
    val localPath: String? = null,

    ) : BaladImage(), IBaseImageEntity
