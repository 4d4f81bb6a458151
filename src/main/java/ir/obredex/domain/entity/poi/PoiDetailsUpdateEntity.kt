/*
 * Gson-mapped update carrying an optional list of key-value fields.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

class PoiDetailsUpdateEntity(
        @SerializedName("fields")
        val fields: List<PoiKeyValue>?
)
