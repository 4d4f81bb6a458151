/*
 * Turns a JSON array of search results into typed entities. For each element it reads the
 * view_type string and asks the Gson deserialization context to build the matching
 * SearchResultEntity subclass. The public entry point only delegates to the private loop. That
 * loop keeps the array's order, drops elements whose type is not listed, and passes every listed
 * element to the context as a whole object. Callers such as the tab result deserializer supply the
 * array and the context they received from Gson.
 */
package app.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchAutocorrectEntity
import ir.obredex.domain.entity.search.SearchBundleExactEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchContributeEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchProductEntity
import ir.obredex.domain.entity.search.SearchQaEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSubmitQueryEntity
import ir.obredex.domain.entity.search.SearchSuggestionEntity

/**
 * Stateless singleton, so any deserializer that holds a results array can share it.
 */
object SearchResultListParser {
    /**
     * Returns a new list; the given array is only read, never changed.
     */
    fun parseResults(jsonArray: JsonArray, context: JsonDeserializationContext): List<SearchResultEntity> {
        return parseResultEntities(jsonArray, context)
    }

    private fun parseResultEntities(
        jsonArray: JsonArray,
        context: JsonDeserializationContext
    ): List<SearchResultEntity> {

        // Grows only with recognised results, so its size can be smaller than the array. For
        // example, [poi, unknown_kind, qa] yields two entities, in that order.
        val results = ArrayList<SearchResultEntity>()
        for (jsonResult in jsonArray) {
            // Each element must be an object carrying a string view_type. A non-object element or
            // a missing field makes the whole parse throw instead of skipping that element.
            val viewType =
                jsonResult.asJsonObject.getAsJsonPrimitive("view_type").asString

            // Pick the concrete entity class from the result's view type; unknown types are skipped
            val searchResultEntity:SearchResultEntity? = when(viewType){
                "exact_match_poi" -> {
                    // The full element is passed on, so the target class reads view_type and its
                    // other fields with whatever mapping the context applies to that class.
                    context.deserialize(jsonResult.asJsonObject,SearchPoiExactEntity::class.java)
                }
                "ad_poi" -> {
                    // Ad entries are built as the same class as exact-match POIs, so the two view
                    // types give the same entity type.
                    context.deserialize(jsonResult.asJsonObject,SearchPoiExactEntity::class.java)
                }
                "exact_match_city" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchCityExactEntity::class.java)
                }
                "exact_match_bundle" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchBundleExactEntity::class.java)
                }
                "exact_match_passage" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchPassageExactEntity::class.java)
                }
                "exact_match_neighborhood" -> {
                    // Neighborhood exact matches map to the explore exact entity class.
                    context.deserialize(jsonResult.asJsonObject,SearchExploreExactEntity::class.java)
                }
                "query_suggestion" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchSuggestionEntity::class.java)
                }
                "explorable" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchExplorableEntity::class.java)
                }
                "poi" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchPoiEntity::class.java)
                }
                "bundle-poi" -> {
                    // The keys mix underscores and hyphens ("bundle-poi", "passage-list").
                    // Matching is exact and case sensitive, so "bundle_poi" would fall to the null
                    // branch.
                    context.deserialize(jsonResult.asJsonObject,SearchPoiBundleEntity::class.java)
                }
                "passage-list" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchPassageEntity::class.java)
                }
                "ad_banner" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchAdvertBannerEntity::class.java)
                }
                "alert" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchAlertEntity::class.java)
                }
                "geom" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchGeomEntity::class.java)
                }
                "qa" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchQaEntity::class.java)
                }
                "product" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchProductEntity::class.java)
                }
                "autocorrection" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchAutocorrectEntity::class.java)
                }
                "submit" -> {
                    context.deserialize(jsonResult.asJsonObject,SearchSubmitQueryEntity::class.java)
                }
                "review" -> {
                    // Review entries map to the contribute entity class. The else branch returns
                    // null, which the check below turns into a silent skip.
                    context.deserialize(jsonResult.asJsonObject,SearchContributeEntity::class.java)
                }else -> null
            }

            // Because unknown types are skipped instead of throwing, a response holding view types
            // outside the table still parses, and only the listed types appear in the result.
            if (searchResultEntity != null) {
                results.add(searchResultEntity)
            }
        }
        return results
    }

}
