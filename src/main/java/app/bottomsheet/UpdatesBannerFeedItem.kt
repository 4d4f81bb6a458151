package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * Feed row for a single-image updates banner; equality comes from the wrapped entity.
 */
data class UpdatesBannerFeedItem(
  val banner: ExploreFeedHolderEntity.UpdatesBanner
) : ExploreFeedItem() {
  val action: ExploreFeedHolderEntity.ExploreFeedBannerAction get() = banner.action
}
