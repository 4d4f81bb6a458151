/*
 * Holds the add/edit missing place flow's data: its initializer object, picked location, business
 * entity and a deep link that is still pending.
 */
package app.state2

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.ralnorix.AddEditMissingPlaceInitializerObject
import ir.obredex.domain.entity.poi.business.AddBusinessEntity

/**
 * All fields default to null, so AddEditMissingPlaceState() is the empty state.
 */
data class AddEditMissingPlaceState(
    val initializerObject: AddEditMissingPlaceInitializerObject? = null,
    val pickedLocation: LatLngEntity? = null,
    val addBusinessEntity: AddBusinessEntity? = null,
    val pendingDeepLinkEntity: OpenBaladDeepLinkEntity.OpenAddEditMissingPlace? = null
)
