/*
 * Tracks which map layer keys are shown and publishes each change to listeners. Actions reach run,
 * which switches on the action type and updates state. After every action except the GNSS status
 * update, run also re-derives the navigation route layers from the routing status. The private
 * helpers build new maps from the current state, swap in a copy, and send a numeric code: 1 for
 * initial layers, 2 for dynamic visibilities, 3 for loaded representations, 4 for a load error, 5
 * for a changed-key list, 6 for a representation switch. Listeners then read the LayersState
 * getters.
 */
package app.store

import android.util.Pair
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.LayersStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationEntity
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

/**
 * Keeps one LayersStoreState that is only ever replaced through copy, and publishes each change
 * with a code; listeners read the result through the LayersState getters.
 */
class MapLayersPresenter(
    dispatcher: ActionDispatcher,
    private val routingDataSource: RoutingDataSource
) :
    BaseRequest(dispatcher, 2800), LayersState {

    /**
     * The only mutable state; every helper reads it at the start and replaces it with a copy at
     * the end, so helpers called in sequence see each other's results.
     */
    private var state = LayersStoreState()

    /**
     * Shows a route key only if it fits the current map type: on "normal", "navigation-v2-route"
     * becomes true and "navigation-v2-route-sat" false; on "satellite" the reverse. Under any
     * other representation id both become false.
     */
    private fun applyNavigationRouteVisibility() {
        val changes = mutableListOf<String>()
        val newMap = state.showingLayers.toMutableMap()

        for (showingLayer in state.showingLayers) {
            if (showingLayer.key.contains("navigation-v2-route")) {
                // Every route key is listed as changed, even if its value stays the same.
                changes.add(showingLayer.key)
                val isSatellite = showingLayer.key.endsWith("-sat")
                newMap[showingLayer.key] = false
                if (isNormalMapType && !isSatellite) {
                    newMap[showingLayer.key] = true
                    continue
                }
                if (isSatelliteMapType && isSatellite) {
                    newMap[showingLayer.key] = true
                }
            }
        }
        state = state.copy(
                showingLayers = newMap, changedShowingLayers = changes
        )
        // Code 5 is sent even when no key contains the route marker, with an empty change list.
        sendWithCode(5)
    }

    /**
     * On a key present in both maps, the incoming value replaces the stored one; keys not in the
     * argument keep their old value.
     */
    private fun updateLayerVisibilities(visibilities: Map<String, Boolean>) {
        var newDynamicLayersVisibility = state.dynamicLayersVisibility
        newDynamicLayersVisibility = (newDynamicLayersVisibility + visibilities).toMutableMap()
        state = state.copy(dynamicLayersVisibility = newDynamicLayersVisibility)
        sendWithCode(2)
    }

    /**
     * Records layer id to prefix for each dynamic layer that has both values non-empty; a repeated
     * id keeps the last prefix seen. It publishes nothing, so the caller must send.
     */
    private fun addDynamicLayerPrefixes(entity: MapRepresentationEntity) {
        val dynamicLayers = entity.layers.dynamicLayers
        if (!dynamicLayers.isNullOrEmpty()) {
            val newIdPrefixMap = state.layersIdPrefixMap.toMutableMap()
            for (dynamicLayer in dynamicLayers) {
                val layerId = dynamicLayer.id
                val layerPrefix = dynamicLayer.layerPrefix
                if (!layerId.isNullOrEmpty() && !layerPrefix.isNullOrEmpty()) {
                    newIdPrefixMap[layerId] = layerPrefix
                }
            }
            state = state.copy(layersIdPrefixMap = newIdPrefixMap)
        }
    }

    /**
     * Only Boolean values for the three known setting keys have an effect; any other key or value
     * type returns without changing state or publishing.
     */
    private fun applySetting(key: String, newValue: Any) {
        when (newValue) {
            is Boolean -> {
                val changes = mutableListOf<String>()
                val newMap = state.showingLayers.toMutableMap()

                val type = when (key) {
                    "KEY_MAP_SHOW_FAVORITES" -> "favorites"
                    "KEY_MAP_SHOW_LIVE_TRAFFIC" -> "traffic"
                    "KEY_MAP_SHOW_RESTRICTIONS" -> "restrictions"
                    else -> return
                }

                // The id resolved for the type is used both as a substring to match showing-layer
                // keys and as the key in dynamicLayersVisibility.
                val prefix = state.findDynamicLayerId(type)
                // If no dynamic layer is registered for this type, nothing changes and nothing is
                // published.
                if (prefix.isNullOrEmpty()) return


                // Matching is by substring, so one id can switch several keys, e.g. a normal and a
                // satellite variant of the same layer.
                for (showingLayer in newMap.keys) {
                    if (showingLayer.contains(prefix)) {
                        newMap[showingLayer] = newValue
                        changes.add(showingLayer)
                    }
                }
                // change state
                val newDynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
                newDynamicLayersVisibility[prefix] = newValue
                state = state.copy(
                        showingLayers = newMap,
                        dynamicLayersVisibility = newDynamicLayersVisibility,
                        changedShowingLayers = changes
                )

                // publish changes
                sendWithCode(5)

            }
        }
    }

    /**
     * Applies the three stored map settings in one pass and sends a single code 5. A setting that
     * is missing, or whose type has no dynamic layer id, is skipped. A non-Boolean value fails the
     * cast and throws. Code 5 is sent even if nothing matched.
     */
    private fun reloadSettings(settings: Map<String, Any>) {
        val changes = mutableListOf<String>()
        val newMap = state.showingLayers.toMutableMap()
        val newDynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()

        // for favorites
        val isFavoritesVisible = settings["KEY_MAP_SHOW_FAVORITES"] as Boolean?
        val favoritesDynamicLayerId = state.findDynamicLayerId("favorites")
        // Both conditions must hold: without an id there is nothing to match, and without a value
        // the current visibility stays.
        if (!favoritesDynamicLayerId.isNullOrEmpty() && isFavoritesVisible != null) {
            for (showingLayer in newMap.keys) {
                if (showingLayer.contains(favoritesDynamicLayerId)) {
                    newMap[showingLayer] = isFavoritesVisible
                    changes.add(showingLayer)
                }
            }
            newDynamicLayersVisibility[favoritesDynamicLayerId] = isFavoritesVisible
        }

        // for traffic
        val isTrafficVisible = settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean?
        val trafficDynamicLayerId = state.findDynamicLayerId("traffic")
        if (!trafficDynamicLayerId.isNullOrEmpty() && isTrafficVisible != null) {
            for (showingLayer in newMap.keys) {
                if (showingLayer.contains(trafficDynamicLayerId)) {
                    newMap[showingLayer] = isTrafficVisible
                    changes.add(showingLayer)
                }
            }
            newDynamicLayersVisibility[trafficDynamicLayerId] = isTrafficVisible
        }

        // for restrictions
        val isRestrictionVisible = settings["KEY_MAP_SHOW_RESTRICTIONS"] as Boolean?
        val restrictionDynamicLayerId = state.findDynamicLayerId("restrictions")
        if (!restrictionDynamicLayerId.isNullOrEmpty() && isRestrictionVisible != null) {
            for (showingLayer in newMap.keys) {
                if (showingLayer.contains(restrictionDynamicLayerId)) {
                    newMap[showingLayer] = isRestrictionVisible
                    changes.add(showingLayer)
                }
            }
            newDynamicLayersVisibility[restrictionDynamicLayerId] = isRestrictionVisible
        }


        // change state
        state = state.copy(
                showingLayers = newMap,
                dynamicLayersVisibility = newDynamicLayersVisibility,
                changedShowingLayers = changes
        )

        // publish changes
        sendWithCode(5)
    }


    /* actions */

    private fun onMapRepresentationChanged(id: String) {
        // Before representations load nothing happens, not even storing the id.
        if (state.mapRepresentationsEntity != null) {
            state = state.copy(
                    currentMapRepresentationId = id
            )
            // The id is already stored at this point, so an id other than "normal" or "satellite"
            // stays selected even though this returns without publishing.
            val mapRepresentationEntity = getSelectedRepresentation() ?: return
            /* remove or add certain layers from new Map representation */
            // first disable every layer
            val newMap = state.showingLayers.toMutableMap()
            val newDynamicLayersVisibility = state
                    .dynamicLayersVisibility.toMutableMap()
            // Every key starts hidden. Exact matches in the static list turn it on. Then each
            // dynamic layer in turn may overwrite the value, so the last dynamic layer with a
            // matching branch decides.
            for (layerId in newMap.keys) {
                newMap[layerId] = false
                for (staticLayer in mapRepresentationEntity.layers.staticLayers) {
                    if (layerId == staticLayer) {
                        newMap[layerId] = true
                    }
                }

                for (dynamicLayer in mapRepresentationEntity.layers.dynamicLayers) {
                    // A key holding a dynamic prefix takes the remembered visibility for that
                    // prefix, false if none was stored. If the prefix does not match, the fixed
                    // substrings below act as fallbacks.
                    if (layerId.contains(dynamicLayer.layerPrefix)) {
                        newMap[layerId] =
                            newDynamicLayersVisibility[dynamicLayer.layerPrefix] ?: false
                        // Continue only moves to the next dynamic layer; it does not stop the key
                        // from being checked again.
                        continue
                    } else if (layerId.contains("favorites-v2-layer")) {
                        newMap[layerId] = newDynamicLayersVisibility["favorites-v2-layer"] ?: false
                        continue
                    } else if (layerId.contains("traffic")) {
                        newMap[layerId] = newDynamicLayersVisibility["traffic"] ?: false
                        continue
                    } else if (layerId.contains("restrictions")) {
                        newMap[layerId] = newDynamicLayersVisibility["restrictions"] ?: false
                        continue
                    }
                }
            }


            // changedShowingLayers is left as it was; listeners of code 6 read the whole map
            // through layerVisibility.
            state = state.copy(showingLayers = newMap, dynamicLayersVisibility = newDynamicLayersVisibility)
            // Code 6 is only sent when a representation was found.
            sendWithCode(6)
        }
    }

    /**
     * Callers must ensure mapRepresentationsEntity is non-null first; the !! throws otherwise. Any
     * id other than the two known ones gives null.
     */
    private fun getSelectedRepresentation(): MapRepresentationEntity? {
        return when (state.currentMapRepresentationId) {
            "normal" -> state.mapRepresentationsEntity!!.normalRepresentation
            "satellite" -> state.mapRepresentationsEntity!!.satelliteRepresentation
            else -> null
        }
    }

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_MAP_REPRESENTATIONS_RECEIVED" -> {
                // Storing the response also clears the loading flag set by the start-loading
                // action.
                val payload = baladActions.payload as MapRepresentationsResponseEntity
                state = state.copy(mapRepresentationsEntity = payload, dynamicLayersShowLoading = false)

                val normalRepresentation = state.mapRepresentationsEntity!!
                        .normalRepresentation
                if (normalRepresentation != null) {
                    // Prefixes of both representations are registered, so findDynamicLayerId can
                    // resolve types whichever representation is selected later.
                    addDynamicLayerPrefixes(normalRepresentation)
                }

                val satelliteRepresentation = state.mapRepresentationsEntity!!
                        .satelliteRepresentation
                if (satelliteRepresentation != null) {
                    addDynamicLayerPrefixes(satelliteRepresentation)
                }

                sendWithCode(3)
            }
            "ACTION_MAP_REPRESENTATION_CHANGED" -> {
                val newId =
                    baladActions.payload as String
                onMapRepresentationChanged(newId)
            }
            "ACTION_DYNAMIC_LAYER_VISIBILITY_CHANGE" -> {
                // The change list is reset first so that it only holds keys switched by this
                // action. If no id is found, the list stays empty and nothing is published.
                state = state.copy(changedShowingLayers = mutableListOf())
                val pair = baladActions.payload as Pair<String, Boolean>
                val dynamicKey = pair.first
                val visibility = pair.second
                // A null key in the pair throws here.
                val postfixId = state.findDynamicLayerId(dynamicKey!!)
                if (!postfixId.isNullOrEmpty()) {
                    // The loop walks the key set of the map that was current when it started,
                    // while each match swaps in a fresh copy with one more key set and appended to
                    // the change list.
                    for (layerId in state.showingLayers.keys) {
                        if (layerId.contains(postfixId)) {
                            val newMap = state.showingLayers.toMutableMap()
                            newMap[layerId] = visibility
                            state = state.copy(
                                    showingLayers = newMap,
                                    changedShowingLayers = (state.changedShowingLayers + layerId).toMutableList()
                            )
                        }
                    }
                    val newDynamicLayersVisibility = state
                            .dynamicLayersVisibility.toMutableMap()
                    newDynamicLayersVisibility[postfixId] = visibility
                    state = state.copy(dynamicLayersVisibility = newDynamicLayersVisibility)

                    // publish changes
                    sendWithCode(5)
                }
            }
            "ACTION_SETTING_CHANGED" -> {
                // The value is passed through untyped; applySetting ignores anything that is not a
                // Boolean.
                val pair = baladActions.payload as Pair<String, Any>
                applySetting(pair.first, pair.second)
            }
            "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
                reloadSettings(baladActions.payload as Map<String, Any>)
            }
            "ACTION_MAP_REPRESENTATIONS_START_LOADING" -> {
                state = state.copy(dynamicLayersShowLoading = true)
                // sendDefault is used instead of a numbered code; isLoading reads the new flag.
                sendDefault()
            }
            "ACTION_MAP_REPRESENTATIONS_ERROR" -> {
                val payload = baladActions.payload as BaladException
                // The error is stored so the exception getter can return it; that getter throws
                // before the first error arrives.
                state = state.copy(dynamicLayersError = payload, dynamicLayersShowLoading = false)
                sendWithCode(4)
            }
            "ACTION_INIT_SHOWING_LAYERS" -> {
                val newShowingLayers = state.showingLayers.toMutableMap()
                // Incoming values overwrite existing keys; keys not in the payload keep their
                // value.
                newShowingLayers.putAll(baladActions.payload as Map<String, Boolean>)
                state = state.copy(showingLayers = newShowingLayers)
                sendWithCode(1)
            }
            "ACTION_RELOAD_DYNAMIC_LAYER_IDS_VISIBILITIES" -> {
                // Each entry pairs a dynamic layer type with a visibility. Types with no
                // registered id are dropped, so the map holds resolved ids only.
                val dynamicLayersIdVisibility = baladActions.payload as List<Pair<String, Boolean>>
                val visibilities = HashMap<String, Boolean>()
                for (dynamicLayerTypeVisibility in dynamicLayersIdVisibility) {
                    val prefix = state
                            .findDynamicLayerId(dynamicLayerTypeVisibility.first!!)

                    if (prefix != null && prefix.isNotEmpty()) {
                        visibilities[prefix] = dynamicLayerTypeVisibility.second
                    }
                }
                // updateLayerVisibilities copies the map into state before applyLayerVisibilityMap
                // filters and clears it in place. In the reverse order the stored visibilities
                // would lose entries for the other representation. Both publish, so listeners see
                // code 2 then code 5.
                updateLayerVisibilities(visibilities)
                applyLayerVisibilityMap(visibilities)

            }
        }
        // Route layers are refreshed after almost every action, so a representation switch also
        // moves the route between its normal and "-sat" keys.
        if (baladActions.type != "ACTION_GNSS_STATUS_UPDATED") {
            refreshRouteLayers(routingDataSource.routeStatus)
        }
    }

    override val mapRepresentations: MapRepresentationsResponseEntity?
        get() = state.mapRepresentationsEntity

    override val isLoading: Boolean
        get() = state.dynamicLayersShowLoading

    /**
     * Holds the raw representation id, e.g. "normal" or "satellite".
     */
    override val selectedLayer: String
        get() = state.currentMapRepresentationId

    /**
     * Exposes the stored map itself; listeners should not rely on it changing after they read it.
     */
    override val layerVisibility: Map<String, Boolean?>
        get() = state.showingLayers

    override fun isLayerVisible(dynamicLayerPrefix: String): Boolean {
        // A prefix never set reads as hidden.
        return state.dynamicLayersVisibility[dynamicLayerPrefix] ?: false
    }

    override val layerIds: List<String>
        get() = state.changedShowingLayers

    /**
     * Read after code 4, which stores the error.
     */
    override val exception: BaladException
        get() = state.dynamicLayersError!!

    private fun refreshRouteLayers(currentState: Int) {
        // Only -1 and 0 are handled; any other status leaves the route layers as they are.
        when (currentState) {
            -1 ->
                disableNavigationRouteLayers()
            0 ->
                applyNavigationRouteVisibility()
        }
    }

    /**
     * Route keys that are already false are skipped. When every route key is already false it
     * returns without sending, so repeated -1 states do not publish again. With no route keys it
     * still sends code 5 with an empty change list.
     */
    private fun disableNavigationRouteLayers() {
        val changes = mutableListOf<String>()
        val newMap = state.showingLayers.toMutableMap()
        for (showingLayer in state.showingLayers) {
            if (showingLayer.key.contains("navigation-v2-route")) {
                if (newMap[showingLayer.key] == false) {
                    continue
                }
                newMap[showingLayer.key] = false
                changes.add(showingLayer.key)
            }
        }
        // Nothing newly changed, but at least one route key exists, so every route key was already
        // hidden.
        if (changes.isEmpty() && newMap.keys.any { it.contains("navigation-v2-route") }) {
            return
        }
        state = state.copy(
                showingLayers = newMap, changedShowingLayers = changes
        )
        sendWithCode(5)
    }

    /**
     * Exact string match; the satellite check below mirrors it. Under any other id both are false.
     */
    private val isNormalMapType: Boolean
        get() = state.currentMapRepresentationId == "normal"

    private val isSatelliteMapType: Boolean
        get() = state.currentMapRepresentationId == "satellite"

    // it is called for reload operation
    private fun applyLayerVisibilityMap(layerVisibilityMap: MutableMap<String, Boolean>) {
        val changes = mutableListOf<String>()

        if (state.mapRepresentationsEntity != null) {
            // A loaded response with an unknown selected id returns without changing state or
            // publishing.
            val mapRepresentationEntity = getSelectedRepresentation() ?: return
            if (mapRepresentationEntity.layers.dynamicLayers.isEmpty()) {
                // A representation with no dynamic layers switches nothing, though code 5 is still
                // sent with an empty list.
                layerVisibilityMap.clear()
            } else {
                val newVisabilityMap = LinkedHashMap<String, Boolean>()
                for (dynamicLayer in mapRepresentationEntity.layers.dynamicLayers) {
                    if (layerVisibilityMap.containsKey(dynamicLayer.layerPrefix)) {
                        newVisabilityMap[dynamicLayer.layerPrefix] = layerVisibilityMap[
                            dynamicLayer
                                    .layerPrefix
                        ]!!
                    }
                }
                layerVisibilityMap.clear()
                layerVisibilityMap.putAll(newVisabilityMap)
            }
        }

        val newMap = state.showingLayers.toMutableMap()
        for (dynamicLayerPrefix in layerVisibilityMap.keys) {
            for (layerId in newMap.keys) {
                // A key containing two prefixes is switched twice, ending with the later prefix's
                // value, and appears twice in the change list.
                if (layerId.contains(dynamicLayerPrefix)) {
                    newMap[layerId] = layerVisibilityMap[dynamicLayerPrefix]!!
                    changes.add(layerId)
                }
            }
        }
        state = state.copy(showingLayers = newMap, changedShowingLayers = changes)
        sendWithCode(5)
    }

    companion object
}
