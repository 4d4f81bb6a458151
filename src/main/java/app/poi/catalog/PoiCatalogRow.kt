/*
 * Defines the three row kinds a catalog list can hold: a catalog header, a category and a product.
 */
package app.poi.catalog

import ir.obredex.domain.entity.poi.catalog.PoiCatalogCategoryEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity

sealed class PoiCatalogRow {
  data class Header(val catalog: PoiCatalogEntity) : PoiCatalogRow()
  data class Category(val category: PoiCatalogCategoryEntity) : PoiCatalogRow()
  /**
   * showDivider is passed through to PoiCatalogItemView.bind.
   */
  data class Product(val item: PoiCatalogItemEntity, val showDivider: Boolean) : PoiCatalogRow()
}
