/*
 * Wraps an advertisement image banner entity as a feed item, forwarding its action and ad id
 * through getters.
 */
package app.bottomsheet

import app.ui.util2.TextViewBuilder
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class ExploreFeedAdvertisementImageBannerItem(
  private val entity: ExploreFeedHolderEntity.AdvertisementImageBanner
) : ExploreFeedItem() {
  /**
   * Computed once at construction rather than on each read, and nullable, so callers must handle a
   * missing ratio.
   */
  val aspectRatio: Float? = TextViewBuilder.calculateRatio(
    entity.imageWidth,
    entity.imageHeight
  )

  val action: ExploreFeedHolderEntity.ExploreFeedBannerAction? get() = entity.action

  val advertisement: ExploreFeedHolderEntity.AdvertisementImageBanner get() = entity

  val id: String get() = entity.adID


}
