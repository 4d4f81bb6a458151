package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * Data-class equality comes only from the wrapped notice entity.
 */
data class ExploreFeedNoticeItem(
  private val entity: ExploreFeedHolderEntity.Notice
) : ExploreFeedItem() {
  fun getDescription(): String = entity.description

  fun getNotice(): ExploreFeedHolderEntity.Notice = entity

  fun getHeader(): String = entity.header

  fun getImage(): String = entity.image


}
