package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * loading is part of equality, so toggling it makes a distinct item.
 */
data class ExploreFeedTextBannerItem(
  private val entity: ExploreFeedHolderEntity.TextBanner,
  private val loading: Boolean
) : ExploreFeedItem() {
  val action: ExploreFeedHolderEntity.ExploreFeedBannerAction get() = entity.action

  val banner: ExploreFeedHolderEntity.TextBanner get() = entity

  val isLoading: Boolean get() = loading


}
