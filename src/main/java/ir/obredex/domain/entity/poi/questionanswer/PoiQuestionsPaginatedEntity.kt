/*
 * Carries one page of a Poi's questions from JSON: paging data, the question list and an optional
 * Poi preview.
 */
package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Only poiPreview is nullable here, and the JSON key "pagination" fills paginationData.
 */
data class PoiQuestionsPaginatedEntity(
  @SerializedName("pagination") val paginationData: PaginationData,
  @SerializedName("questions") val questions: List<PoiQuestionEntity>,
  @SerializedName("poi") val poiPreview: PoiEntity.Preview?,
)
