/*
 * Gson-mapped payload holding a list of recommendations plus an optional question, title and
 * description, each read from its annotated JSON key.
 */
package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.ContributeQuestionEntity

data class ContributeMoreEntity(
    @SerializedName("recommendations") val contributeRecommends: List<ContributeRecommendEntity>,
    @SerializedName("question") var question: ContributeQuestionEntity?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)
