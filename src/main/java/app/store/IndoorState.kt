package app.store

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

interface IndoorState {

    val indoorDetails: IndoorDetailsEntity

    val indoorCollection: IndoorCollectionEntity

    val floorIndexes: Map<String, Int>

    val selectedFloor: Int

}
