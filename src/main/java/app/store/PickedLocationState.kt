package app.store

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Both getters are non-null, so implementers must always return a value.
 */
interface PickedLocationState {
    fun getPickedLatLng(): PickedLatLngEntity
    fun getError(): BaladException
}
