/*
 * Drop-down model pairing an optional TextMeta with a nullable list of DropDownFieldEntity rows.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.visual.TextMeta

class DropDownEntity(
    @SerializedName("text_meta")
    val textMeta: TextMeta?,
    @SerializedName("fields")
    val fields: List<DropDownFieldEntity>?
)
