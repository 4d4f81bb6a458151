package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * loading is part of equality, so toggling it makes a distinct item.
 */
data class ExploreFeedTextBannerItem(
  private val entity: ExploreFeedHolderEntity.TextBanner,
  private val loading: Boolean
) : ExploreFeedItem() {
  fun getAction(): ExploreFeedHolderEntity.ExploreFeedBannerAction = entity.action

  fun getBanner(): ExploreFeedHolderEntity.TextBanner = entity

  fun isLoading(): Boolean = loading


}
