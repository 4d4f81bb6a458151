/*
 * Maps each search result JSON object to a SearchResultEntity subclass chosen by its "view_type"
 * string, and passes the whole object, tag included, to the Gson context. Unknown view types are
 * never rejected: they fall through to SearchGeomEntity.
 */
package app.deserializers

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

class SearchResultDeserializer : JsonDeserializer<SearchResultEntity>  {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultEntity {
        // Tags must match exactly, separators included: "bundle-poi" and "passage-list" use
        // hyphens, while the exact_match tags use underscores. For example, "bundle_poi" would not
        // match and would be parsed as SearchGeomEntity. "exact_match_neighborhood" maps to
        // SearchExploreExactEntity.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "exact_match_poi" -> context.deserialize(json, SearchPoiExactEntity::class.java)
            "exact_match_passage" -> context.deserialize(json, SearchPassageExactEntity::class.java)
            "exact_match_city" -> context.deserialize(json, SearchCityExactEntity::class.java)
            "exact_match_neighborhood" -> context.deserialize(json, SearchExploreExactEntity::class.java)
            "bundle-poi" -> context.deserialize(json, SearchPoiBundleEntity::class.java)
            "passage-list" -> context.deserialize(json, SearchPassageEntity::class.java)
            "poi" -> context.deserialize(json, SearchPoiEntity::class.java)
            "explorable" -> context.deserialize(json, SearchExplorableEntity::class.java)
            else -> context.deserialize(json, SearchGeomEntity::class.java)
        }
    }
}
