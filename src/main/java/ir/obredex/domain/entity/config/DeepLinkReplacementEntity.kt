/*
 * Holds one deep-link rewrite rule, a find string paired with its replacement.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class DeepLinkReplacementEntity(
    @SerializedName("find") val find: String,
    @SerializedName("replace") val replace: String
)
