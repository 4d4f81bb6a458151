/*
 * Carries a questionnaire answer with position and optional way id; SerializedName fixes Gson's
 * JSON keys, so renaming properties leaves the wire format unchanged.
 */
package ir.obredex.domain.entity.banneralert

import com.google.gson.annotations.SerializedName

data class QuestionnaireAnswerRequest(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("answer")
        val answer: String,
        @SerializedName("way_id")
        val wayId: Long?
)
