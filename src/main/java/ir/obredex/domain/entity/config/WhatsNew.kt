/*
 * Gson fills this data class from JSON keys url, banner and bg_color, the last stored as color.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class WhatsNew(
        @SerializedName("url") val url: String,
        @SerializedName("banner") val banner: String,
        @SerializedName("bg_color") val color: String)
