/*
 * Read-only view of indoor map data: details, collection, floor indexes keyed by string, and the
 * selected floor.
 */
package app.store

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

interface IndoorState {

    val indoorDetails: IndoorDetailsEntity?

    val indoorCollection: IndoorCollectionEntity?

    val floorIndexes: Map<String, Int>?

    val selectedFloor: Int
}
