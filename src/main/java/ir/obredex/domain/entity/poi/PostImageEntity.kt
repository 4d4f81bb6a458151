/*
 * Holds one image's preview and full addresses, an owner flag and an optional hash, mapped from
 * JSON by Gson names.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PostImageEntity(
    @SerializedName("preview")
    override val preview: String,
    @SerializedName("full")
    override val full: String,
    @SerializedName("owner")
    override val owner: Boolean,
    @SerializedName("hash")
    override val blurHash: String? = null,
    @Transient
    var disabled: Boolean = false
) : IBaseImageEntity
