package app.bottomsheet

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Data-class equality comes only from the wrapped poi entity.
 */
data class ExploreFeedPoiItem(
  private val entity: ExploreFeedHolderEntity.Poi
) : ExploreFeedItem() {
  fun getPoi(): ExploreFeedHolderEntity.Poi = entity

  fun getHeader(): String = entity.header

  fun getPreview(): PoiEntity.Preview = entity.poi


}
