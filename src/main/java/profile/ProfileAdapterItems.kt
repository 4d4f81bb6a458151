package profile

import ir.obredex.domain.entity.GeneralProfileItemEntity
import ir.obredex.domain.entity.contributions.Contribution

/**
 * The rows of the profile list: profile items, the contributions section's title, its
 * contributions and its footer.
 */
sealed class ProfileAdapterItems {
    data class GeneralItem(val entity: GeneralProfileItemEntity) : ProfileAdapterItems()
    data class TitleItem(val title: String) : ProfileAdapterItems()
    data class ContributionItem(val contribution: Contribution) : ProfileAdapterItems()
    data class FooterItem(val state: FooterState) : ProfileAdapterItems()
}
