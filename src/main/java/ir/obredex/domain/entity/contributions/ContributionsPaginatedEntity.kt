/*
 * Maps one page of contributions from JSON through Gson, pairing pagination data with the list
 * read from the "contributes" key.
 */
package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginatedEntity
import ir.obredex.domain.entity.PaginationData

data class ContributionsPaginatedEntity(
        @SerializedName("pagination")
        override var paginationData: PaginationData,
        @SerializedName("contributes")
        val contributions: List<Contribution>
) : PaginatedEntity()
