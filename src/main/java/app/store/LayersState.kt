/*
 * Read-only view of map layer data: the representations response, per-layer visibility, layer ids,
 * the last error, a loading flag and the selected layer.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

interface LayersState {

    val mapRepresentations: MapRepresentationsResponseEntity?

    val layerVisibility: Map<String, Boolean?>
    fun isLayerVisible(layerId: String): Boolean

    val layerIds: List<String>

    val exception: BaladException

    val isLoading: Boolean

    val selectedLayer: String
}
