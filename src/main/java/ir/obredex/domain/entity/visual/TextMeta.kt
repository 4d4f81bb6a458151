package ir.obredex.domain.entity.visual

import com.google.gson.annotations.SerializedName

/**
 * How a server-styled text is shown: its color as "#rrggbb", alignment ("right", "left" ...) and
 * size in sp. Every field may be absent.
 */
class TextMeta(
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("bold")
    val isBold: Boolean,
    @SerializedName("align")
    val align: String?,
    @SerializedName("size")
    val size: Float
)
