/*
 * Immutable profile state with two separately tracked loads: the user's own profile, and a
 * paginated list of contributions. Each load has its own loading flag and error. The state also
 * holds a selected general profile id and its entity.
 */
package app.state

import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

/**
 * Contributions default to an empty list rather than null, while their pagination data defaults to
 * null.
 */
data class ProfileStoreState(
    val profileLoading: Boolean = false,
    val profileEntity: ProfileEntity? = null,
    val profileError: BaladException? = null,
    val selectedGeneralProfileId: String? = null,
    val generalProfileEntity: GeneralProfileEntity? = null,
    val userContributions: List<Contribution> = emptyList(),
    val userContributionsPagination: PaginationData? = null,
    val userContributionsLoading: Boolean = false,
    val userContributionsError: BaladException? = null,
)
