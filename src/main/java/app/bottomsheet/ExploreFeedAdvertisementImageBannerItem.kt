package app.bottomsheet

import app.ui.util2.TextViewBuilder
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * Feed row for an image advertisement banner.
 */
data class ExploreFeedAdvertisementImageBannerItem(
  private val entity: ExploreFeedHolderEntity.AdvertisementImageBanner
) : ExploreFeedItem() {
  /**
   * Computed once from the image size and may be null; as a body property it is not part of
   * data-class equality.
   */
  private var aspectRatio: Float? = TextViewBuilder.calculateAspectRatio(
    entity.imageWidth,
    entity.imageHeight
  )

  fun getAction(): ExploreFeedHolderEntity.ExploreFeedBannerAction = entity.action

  fun getAspectRatio(): Float? = aspectRatio

  fun getAdvertisement(): ExploreFeedHolderEntity.AdvertisementImageBanner = entity


}
