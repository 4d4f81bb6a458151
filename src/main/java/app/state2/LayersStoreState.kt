/*
 * Holds map-layer state: the representations response, the loading and error flags for dynamic
 * layers, per-layer visibility maps keyed by id, and the current representation, which defaults to
 * normal.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity
import java.util.TreeMap

data class LayersStoreState(
    val mapRepresentationsEntity: MapRepresentationsResponseEntity? = null,
    val dynamicLayersError: BaladException? = null,
    val dynamicLayersShowLoading: Boolean = false,
    val showingLayers:  MutableMap<String, Boolean> = TreeMap(),
    val dynamicLayersVisibility: MutableMap<String, Boolean> = TreeMap(),
    val layersIdPrefixMap: MutableMap<String, String?> = TreeMap(),
    val currentMapRepresentationId: String = "normal",
    val changedShowingLayers: MutableList<String> = mutableListOf(),
) {
    /**
     * A mapped prefix wins unless it is absent, null or empty. Otherwise a fixed table is used:
     * for example, favorites gives favorites-v2-layer, and an unknown id gives null.
     */
    fun findDynamicLayerId(dynamicId: String): String? {
        return layersIdPrefixMap[dynamicId]
            ?.takeIf { it.isNotEmpty() }
            ?: resolveLayerId(dynamicId)
    }

    private fun resolveLayerId(dynamicLayerId: String): String? {
        return when (dynamicLayerId) {
            "traffic" -> "traffic"
            "favorites" -> "favorites-v2-layer"
            "restrictions" -> "restrictions"
            else -> null
        }
    }
}
