package app.store

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Both getters are null until a location is picked or a submission fails.
 */
interface PickedLocationState {
    fun getPickedLatLng(): PickedLatLngEntity?
    fun getError(): BaladException?
}
