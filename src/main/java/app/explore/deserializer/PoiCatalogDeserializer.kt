/*
 * Parses a catalog JSON element into a PoiCatalogEntity with a private Gson, then validates the
 * result. It returns null for the whole catalog when any check fails or parsing throws.
 */
package app.explore.deserializer

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity
import java.lang.reflect.Type

class PoiCatalogDeserializer : JsonDeserializer<PoiCatalogEntity?> {
    /**
     * Only PoiCatalogItemDeserializer is registered on this instance, and the context passed to
     * deserialize is never used.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(PoiCatalogItemEntity::class.java, PoiCatalogItemDeserializer())
        .create()

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext,
    ): PoiCatalogEntity? =
        try {
            val catalog = gson.fromJson(json, PoiCatalogEntity::class.java)
            val categories = catalog?.categories ?: emptyList()
            val items = catalog?.items() ?: emptyList()
            // The catalog is rejected if any of these hold: the token or name is blank; an
            // external menu is present with a blank url or label; any pricing note has blank text;
            // or a category has a blank id or name, or holds an item whose categoryId differs from
            // the category's id. A null catalog fails through the token check.
            val isMissingRequiredFields =
                catalog?.poiToken.isNullOrBlank() ||
                    catalog?.poiName.isNullOrBlank() ||
                    catalog?.externalMenu?.let { externalMenu ->
                        externalMenu.url.isNullOrBlank() || externalMenu.label.isNullOrBlank()
                    } == true ||
                    (catalog?.pricingNotes ?: emptyList()).any { it.text.isNullOrBlank() } ||
                    categories.any { category ->
                        category.id.isNullOrBlank() ||
                            category.name.isNullOrBlank() ||
                            (category.items ?: emptyList()).any { item ->
                                item.categoryId != category.id
                            }
                    }
            // Duplicates show up as a smaller set. Category ids a, b, a give a set of 2 against 3
            // categories, so the catalog is dropped.
            val hasDuplicateCategoryIds = categories.map { it.id }.toSet().size != categories.size
            val hasDuplicateItemIds = items.map { it.id }.toSet().size != items.size
            if (isMissingRequiredFields || hasDuplicateCategoryIds || hasDuplicateItemIds) {
                null
            } else {
                catalog
            }
        } catch (_: RuntimeException) {
            null
        }
}
