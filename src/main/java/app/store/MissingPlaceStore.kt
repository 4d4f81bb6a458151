/*
 * Collects the inputs for the add or edit missing place flow and hands them out through the
 * AddPlaceArguments getters. These inputs are the picked location, the initializer object,
 * add-business data and a pending deep link. Each action overwrites its field with a copy and
 * sends a code from 12 to 15. The one exception is deep link consumption, which sends nothing.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.AddEditMissingPlaceState
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.ralnorix.AddEditMissingPlaceInitializerObject
import ir.obredex.domain.entity.poi.business.AddBusinessEntity

class MissingPlaceStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 2600), AddPlaceArguments {
    private var state = AddEditMissingPlaceState()

    /**
     * Each getter reads whatever the latest matching action stored.
     */
    override fun getLatLng() = state.pickedLocation
    override fun getInitializer() = state.initializerObject
    override fun getAddBusiness() = state.addBusinessEntity
    override fun getAddEditMissingPlaceLink() = state.pendingDeepLinkEntity

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE" -> {
                state = state.copy(pickedLocation = baladActions.payload as LatLngEntity)
                sendWithCode(13)
            }

            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE" -> {
                // Add-initialize leaves pickedLocation as it was. The edit branches below replace
                // it.
                state = state.copy(
                    initializerObject = baladActions.payload as AddEditMissingPlaceInitializerObject
                )
                sendWithCode(12)
            }

            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE",
            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE" -> {
                val initializerObject =
                    baladActions.payload as AddEditMissingPlaceInitializerObject
                val lat = initializerObject.lat
                val lng = initializerObject.lng
                // Both coordinates are needed. For example, lat 35.7 with lng null gives null,
                // which also wipes out any location picked earlier.
                val pickedLocation = if (lat != null && lng != null) {
                    LatLngEntity(lat, lng)
                } else {
                    null
                }
                state = state.copy(
                    initializerObject = initializerObject,
                    pickedLocation = pickedLocation
                )
                // Shares code 12 with add-initialize, so listeners see both flows as one
                // initialization step.
                sendWithCode(12)
            }

            "ACTION_DATA_PROVIDED_FOR_ADD_BUSINESS" -> {
                state =
                    state.copy(addBusinessEntity = baladActions.payload as AddBusinessEntity)
                sendWithCode(14)
            }

            "ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED" -> {
                state =
                    state.copy(pendingDeepLinkEntity = baladActions.payload as OpenBaladDeepLinkEntity.OpenAddEditMissingPlace)
                sendWithCode(15)
            }

            "ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK" -> {
                // Clears the link without sending a code.
                state = state.copy(pendingDeepLinkEntity = null)
            }
        }
    }
}
