/*
 * Carries one question with paging data and an optional Poi preview, as Gson reads them from JSON.
 */
package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * The question is declared non-null here, while the same type is nullable inside
 * PoiQuestionAnswerEntity.
 */
data class QuestionDetailPaginatedEntity(
  @SerializedName("pagination") val paginationData: PaginationData,
  @SerializedName("poi") val poiPreview: PoiEntity.Preview?,
  @SerializedName("question") val questionEntity: PoiQuestionEntity,
)
