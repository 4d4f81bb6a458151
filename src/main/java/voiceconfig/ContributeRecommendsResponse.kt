/*
 * Gson maps this response's JSON "recommends" array into a list of recommend entities.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity

data class ContributeRecommendsResponse(
  @SerializedName("recommends")
  val recommends: List<ContributeRecommendEntity>
)
