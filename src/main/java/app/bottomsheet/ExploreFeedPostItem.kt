/*
 * Wraps a post entity with an optional distance string and forwards post fields through getters.
 */
package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class ExploreFeedPostItem(
  private val entity: ExploreFeedHolderEntity.Post,
  val distance: String?
) : ExploreFeedItem() {
  val post: ExploreFeedHolderEntity.Post get() = entity

  /**
   * Reads the POI on the holder itself, whereas phone reads the POI nested inside the post.
   */
  val poiId: String get() = entity.poi.id

  val phone: String? get() = entity.post.poi.phone

  val header: String? get() = entity.header

  val token: String get() = entity.post.token

  val isBookmarked: Boolean get() = entity.post.isBookmarked


}
