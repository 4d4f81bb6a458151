/*
 * Wraps a batch of observations for upload; Gson writes the list under the key items.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladRadioObservationUploadRequest(
    @SerializedName("items")
    val observations: List<BaladRadioObservation>,
)
