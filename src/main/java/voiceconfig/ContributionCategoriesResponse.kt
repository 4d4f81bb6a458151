/*
 * Gson maps this response's JSON "categories" array into a list of filter entities.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.contributions.ContributionFilterEntity

data class ContributionCategoriesResponse(
  @SerializedName("categories")
  val categories: List<ContributionFilterEntity>
)
