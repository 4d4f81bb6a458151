/*
 * UI state for the contributions section; the defaults describe a hidden, empty, non-loading
 * section.
 */
package profile

import ir.obredex.domain.entity.contributions.Contribution

data class ProfileContributionsState(
    val visible: Boolean = false,
    val sectionTitle: String = "",
    val contributions: List<Contribution> = emptyList(),
    val loading: Boolean = false,
    val errorMessage: String? = null,
)
