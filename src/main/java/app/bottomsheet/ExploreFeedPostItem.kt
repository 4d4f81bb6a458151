package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * distance is part of data-class equality, so the same post with a new distance counts as a
 * different item.
 */
data class ExploreFeedPostItem(
  private val entity: ExploreFeedHolderEntity.Post,
  private val distance: String?
) : ExploreFeedItem() {
  fun getDistance(): String? = distance

  fun getPost(): ExploreFeedHolderEntity.Post = entity

  fun getPhone2(): String = entity.post.poi.phone

  fun getHeader(): String = entity.header

  fun getToken2(): String = entity.post.token

  fun isBookmarked2(): Boolean = entity.post.isBookmarked


}
