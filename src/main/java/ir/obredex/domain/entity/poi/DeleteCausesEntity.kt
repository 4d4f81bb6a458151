/*
 * Holds delete cause strings from the causes JSON key, null when absent.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

class DeleteCausesEntity {
    @SerializedName("causes")
    var causes: List<String>? = null
}
