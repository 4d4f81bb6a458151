/*
 * Models a point-of-interest state as either empty or holding one preview.
 */
package app.di.injection

import ir.obredex.domain.entity.poi.PoiEntity

sealed class PoiState {
    object Empty: PoiState()

    data class Poi(val preview: PoiEntity.Preview): PoiState()
}
