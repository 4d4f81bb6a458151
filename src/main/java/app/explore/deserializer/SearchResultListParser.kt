/*
 * Converts a JSON array of search results into a list of SearchResultEntity subclasses, choosing
 * each element's class from its view_type string and deserializing it through the caller's
 * context. SearchResultWrapperDeserializer and SearchTabResultDeserializer both send their results
 * arrays through parseResults. Elements with an unknown view_type are dropped, so the list can be
 * shorter than the array, and kept elements stay in array order.
 */
package app.explore.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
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
 * Holds no fields, so the single instance can serve every caller, and all inputs come in through
 * the arguments.
 */
object SearchResultListParser {
    /**
     * The only public entry point; it forwards to parseResultList, which does the work.
     */
    fun parseResults(
        array: JsonArray,
        context: JsonDeserializationContext
    ): List<SearchResultEntity> =
        parseResultList(array, context)

    /**
     * Each element must be a JSON object with a string view_type. A non-object element or a
     * missing view_type throws, and since nothing is caught here, the whole list fails rather than
     * just that element.
     */
    private fun parseResultList(
        array: JsonArray,
        context: JsonDeserializationContext
    ): List<SearchResultEntity> {
        // The explicit type arguments make every branch, including the null one, produce
        // SearchResultEntity?, which the generic context.deserialize calls take as their return
        // type. Both ad_poi and exact_match_poi are read as SearchPoiExactEntity. An unknown value
        // gives null, which filterNotNull removes. For example, view types poi, unknown and qa
        // yield a SearchPoiEntity followed by a SearchQaEntity. Matching is exact and
        // case-sensitive, so bundle-poi and exact_match_bundle reach different classes.
        return array
            .map<JsonElement, SearchResultEntity?> { jsonItem ->
                when (jsonItem.asJsonObject.getAsJsonPrimitive("view_type").asString) {
                    "autocorrection" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchAutocorrectEntity::class.java
                    )
                    "qa" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchQaEntity::class.java
                    )
                    "ad_banner" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchAdvertBannerEntity::class.java
                    )
                    "exact_match_passage" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchPassageExactEntity::class.java
                    )
                    "exact_match_neighborhood" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchExploreExactEntity::class.java
                    )
                    "exact_match_poi" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchPoiExactEntity::class.java
                    )
                    "exact_match_city" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchCityExactEntity::class.java
                    )
                    "exact_match_bundle" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchBundleExactEntity::class.java
                    )
                    "ad_poi" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchPoiExactEntity::class.java
                    )
                    "passage-list" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchPassageEntity::class.java
                        )

                    "bundle-poi" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchPoiBundleEntity::class.java
                    )
                    "poi" -> context.deserialize(
                        jsonItem.asJsonObject,
                        SearchPoiEntity::class.java
                    )
                    "explorable" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchExplorableEntity::class.java
                        )
                    "review" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchContributeEntity::class.java
                        )
                    "alert" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchAlertEntity::class.java
                        )
                    "geom" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchGeomEntity::class.java
                        )
                    "query_suggestion" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchSuggestionEntity::class.java
                        )
                    "product" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchProductEntity::class.java
                        )
                    "submit" ->
                        context.deserialize(
                            jsonItem.asJsonObject,
                            SearchSubmitQueryEntity::class.java
                        )

                    else -> null
                }
            }
            .filterNotNull()
    }
}
