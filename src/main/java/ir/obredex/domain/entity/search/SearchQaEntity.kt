/*
 * Holds one question-and-answer search result that Gson fills from the JSON keys in its
 * annotations. answerId and fullText may be missing, while question, answer and type are declared
 * non-null.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchQaEntity(
    @SerializedName("view_type")
    override val viewType: String?,
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("answer_id")
    val answerId: String?,
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("full_text")
    val fullText: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("poi")
    val contributePoiIndo: SearchContributePoiInfo
) : SearchResultEntity()
