/*
 * Maps a single search result object to a SearchResultEntity subclass chosen by its view_type
 * string, and has the context deserialize the same JSON as that class. Unlike
 * SearchResultListParser, it covers fewer view types and never yields null, because unknown values
 * fall back to SearchGeomEntity.
 */
package app.explore.deserializer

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

class SearchResultDeserializer : JsonDeserializer<SearchResultEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultEntity {
        // view_type must be a string primitive, and a missing key fails on asString. Any unlisted
        // value, such as geom or qa, is read as SearchGeomEntity. A view type supported by the
        // list parser is therefore not handled here unless a matching branch is added.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "exact_match_passage" ->
                context.deserialize(json, SearchPassageExactEntity::class.java)
            "exact_match_neighborhood" ->
                context.deserialize(json, SearchExploreExactEntity::class.java)
            "exact_match_poi" ->
                context.deserialize(json, SearchPoiExactEntity::class.java)
            "poi" ->
                context.deserialize(json, SearchPoiEntity::class.java)
            "exact_match_city" ->
                context.deserialize(json, SearchCityExactEntity::class.java)
            "bundle-poi" ->
                context.deserialize(json, SearchPoiBundleEntity::class.java)
            "explorable" ->
                context.deserialize(json, SearchExplorableEntity::class.java)
            "passage-list" ->
                context.deserialize(json, SearchPassageEntity::class.java)
            else -> context.deserialize(json, SearchGeomEntity::class.java)
        }
    }
}
