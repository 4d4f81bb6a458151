/*
 * Holds a questionnaire answer serialized by Gson under the named fields; id, type, coordinates
 * and answer keep their names, while edgeId is written as way_id.
 */
package ir.obredex.domain.entity.lanrato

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
    val edgeId: Long
)
