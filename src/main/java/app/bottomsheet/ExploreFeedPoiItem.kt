/*
 * Wraps a single POI entity as a feed item; the header may be null, while the POI preview is
 * non-null.
 */
package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.poi.PoiEntity

data class ExploreFeedPoiItem(
  private val entity: ExploreFeedHolderEntity.Poi
) : ExploreFeedItem() {
  val poi: ExploreFeedHolderEntity.Poi get() = entity

  val header: String? get() = entity.header

  val preview: PoiEntity.Preview get() = entity.poi


}
