/*
 * Immutable indoor state; lastShowedIndoorFloor starts as an empty String-to-Int map,
 * showingFloorPosition at 0, and both entity fields at null.
 */
package app.state2

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

data class IndoorStoreState(
    val showingIndoorDetails: IndoorDetailsEntity? = null,
    val currentReceivedIndoorCollectionEntity: IndoorCollectionEntity? = null,
    val lastShowedIndoorFloor: Map<String, Int> = emptyMap(),
    val showingFloorPosition: Int = 0
)
