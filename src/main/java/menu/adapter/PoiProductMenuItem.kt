package menu.adapter

import ir.obredex.domain.entity.poi.product.PoiProductEntity

/**
 * A row of the product menu: a category title or one of its products.
 */
sealed class PoiProductMenuItem {
    data class Title(val text: String) : PoiProductMenuItem()

    data class Dish(val product: PoiProductEntity) : PoiProductMenuItem()
}
