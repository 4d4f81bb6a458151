/*
 * Turns one search-result JSON object into a concrete entity by reading its "view_type" string and
 * handing the same object back to Gson's context with the class that string selects. The context
 * then fills that class's fields by its normal rules, so this adapter decides only which of its
 * nine classes is used.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import java.lang.reflect.Type

class SearchResultTypeAdapter : JsonDeserializer<SearchResultEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultEntity {
        val jsonObject = json.asJsonObject
        // The whole object, "view_type" included, is passed on unchanged. Strings must match
        // exactly, and the set mixes hyphens and underscores: "bundle-poi" gives
        // SearchPoiBundleEntity, while "bundle_poi" or an unlisted value such as "city" ends up as
        // SearchGeomEntity.
        val typeJsonPrimitive = jsonObject.getAsJsonPrimitive("view_type")
        // Unknown view types fall back to a geometry result
        return when (typeJsonPrimitive.asString) {
            "exact_match_passage" -> context.deserialize(
                json,
                SearchPassageExactEntity::class.java
            )
            "exact_match_neighborhood" -> context.deserialize(
                json,
                SearchExploreExactEntity::class.java
            )
            "exact_match_poi" -> context.deserialize(json, SearchPoiExactEntity::class.java)
            "poi" -> context.deserialize(json, SearchPoiEntity::class.java)
            "exact_match_city" -> context.deserialize(json, SearchCityExactEntity::class.java)
            "bundle-poi" -> context.deserialize(json, SearchPoiBundleEntity::class.java)
            "explorable" -> context.deserialize(json, SearchExplorableEntity::class.java)
            "passage-list" -> context.deserialize(json, SearchPassageEntity::class.java)
            else -> context.deserialize(json, SearchGeomEntity::class.java)
        }
    }
}
