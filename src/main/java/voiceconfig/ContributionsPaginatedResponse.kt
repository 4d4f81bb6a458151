/*
 * Gson-mapped page of contributions: the pagination key fills the paginationData overridden from
 * PaginatedEntity, and the contributes key fills the list.
 */
package voiceconfig

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginatedEntity
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.Contribution

data class ContributionsPaginatedResponse(
  @SerializedName("pagination")
  override var paginationData: PaginationData,
  @SerializedName("contributes")
  var contributions: List<Contribution>
) :PaginatedEntity()
