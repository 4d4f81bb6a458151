/*
 * One drop-down row with optional TextMeta values under the right and left keys.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.visual.TextMeta

class DropDownFieldEntity(
    @SerializedName("right")
    val right: TextMeta?,
    @SerializedName("left")
    val left: TextMeta?
)
