/*
 * Wraps a notice entity as a feed item, forwarding its header, description and image through
 * getters that read the entity on each access.
 */
package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class ExploreFeedNoticeItem(
  private val entity: ExploreFeedHolderEntity.Notice
) : ExploreFeedItem() {
  val description: String get() = entity.description

  val notice: ExploreFeedHolderEntity.Notice get() = entity

  val header: String get() = entity.header

  val image: String get() = entity.image


}
