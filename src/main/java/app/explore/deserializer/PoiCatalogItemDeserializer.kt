/*
 * Reads one catalog item in two stages. It first rewrites a copy of the JSON, dropping offers and
 * filling defaults for price basis, price unit, image ids and image ownership. It then maps the
 * copy with a plain Gson and rejects the result unless it passes the validity checks.
 */
package app.explore.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity
import java.lang.reflect.Type

class PoiCatalogItemDeserializer : JsonDeserializer<PoiCatalogItemEntity> {

    /**
     * This Gson has no deserializer registered for this type, so fromJson maps fields directly
     * instead of re-entering deserialize.
     */
    private val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement, type: Type, context: JsonDeserializationContext
    ): PoiCatalogItemEntity {
        // Edits happen on a deep copy, leaving the caller's tree unchanged.
        val jsonObject = json.deepCopy().asJsonObject

        jsonObject.remove("offers")

        if (!jsonObject.has("priceBasis")) {
            jsonObject.addProperty("priceBasis", "portion")
        }

        val price = jsonObject.get("price")?.takeIf { !it.isJsonNull }?.asJsonObject
        if (price != null) {
            // A missing or null unit becomes an empty string, which the validity check accepts
            // just like "TOMAN".
            if (!price.has("unit") || price.get("unit").isJsonNull) {
                price.addProperty("unit", "")
            }
        }

        val images = jsonObject.get("images")?.takeIf { !it.isJsonNull }?.asJsonObject
        if (images != null) {
            // Collects the main image and every gallery image so the id and owner defaults apply
            // to all of them.
            val imageList = buildList {
                images.get("main")?.takeIf { !it.isJsonNull }?.let { add(it.asJsonObject) }
                images.get("gallery")?.takeIf { !it.isJsonNull }?.asJsonArray?.toList()
                    ?.let { addAll(it.map(JsonElement::getAsJsonObject)) }
            }

            // Images without an id fall back to their full url; ownership defaults to false
            imageList.forEach { image ->
                if (!image.has("id")) image.add("id", image.get("full"))
                if (!image.has("owner")) image.addProperty("owner", false)
            }
        }

        val item = gson.fromJson(jsonObject, PoiCatalogItemEntity::class.java)
        // Id, category id and name must be non-blank. Optional parts are checked only when
        // present. A price needs a blank or "TOMAN" unit and an amount whose toInt lies in
        // 0..1,000,000,000, and a price without an amount fails. Every tag needs an id and a
        // display title, and every image needs preview and full urls.
        val isValid = !item.id.isNullOrBlank() &&
                !item.categoryId.isNullOrBlank() &&
                !item.name.isNullOrBlank() &&
                item.price?.let { price ->
                    (price.unit.isBlank() || price.unit == "TOMAN") &&
                            price.amount?.let { it.toInt() in 0..1_000_000_000 } == true
                } ?: true &&
                item.tags?.all { tag ->
                    !tag.id.isNullOrBlank() && !tag.displayTitle.isNullOrBlank()
                } ?: true &&
                item.images?.let { images ->
                    (listOfNotNull(images.main) + (images.gallery ?: emptyList())).all { image ->
                        !image.preview.isNullOrBlank() && !image.full.isNullOrBlank()
                    }
                } ?: true

        if (!isValid) throw JsonParseException("Invalid menu item")
        return item
    }
}
