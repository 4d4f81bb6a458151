/*
 * Holds a feed page: its title, region identifier, holders and an optional post button and forum
 * config.
 */
package ir.obredex.domain.entity.discover.explore.tab

import ir.obredex.domain.entity.discover.explore.ExploreLinkButtonEntity

data class ExploreFeedResponseEntity(
    val pageTitle: String,
    val regionIdentifier: String,

    val holders: List<ExploreFeedHolderEntity>,

    val submitPostButton: ExploreLinkButtonEntity?,
    val forumConfig: ForumConfig?

) {
    /**
     * An empty holders list means there are no more pages.
     */
    fun isLastPage(): Boolean = holders.isEmpty()
}
