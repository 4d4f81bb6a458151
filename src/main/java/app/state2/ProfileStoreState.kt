/*
 * Immutable state for a user profile and that user's contributions, each with its own loading flag
 * and error.
 */
package app.state2

import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

/**
 * Contributions start as an empty list with null pagination, and the selected general profile id
 * is held apart from the loaded general profile entity.
 */
data class ProfileStoreState(
    val profileLoading: Boolean = false,
    val profileEntity: ProfileEntity? = null,
    val profileError: BaladException? = null,
    val selectedGeneralProfileId: String? = null,
    val generalProfileEntity: GeneralProfileEntity? = null,
    val userContributions: List<Contribution> = listOf(),
    val userContributionsPagination: PaginationData? = null,
    val userContributionsLoading: Boolean = false,
    val userContributionsError: BaladException? = null,
)
