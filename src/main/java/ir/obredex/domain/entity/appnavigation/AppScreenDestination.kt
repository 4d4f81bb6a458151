package ir.obredex.domain.entity.appnavigation

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.ask.AskWebParameters
import ir.obredex.domain.entity.deeplink.DeepLinkEntity

sealed interface AppScreenDestination {
    sealed interface DirectDestination : AppScreenDestination
    sealed interface IndirectDestination : AppScreenDestination

    /** Preview of a poi bottom sheet */
    data class PoiBottomSheetPreview @JvmOverloads constructor(
        val poiToken: String,
        val poiName: String? = null,
        val poiLocation: LatLngEntity? = null,
    ) : DirectDestination {
        // Only the token is printed, name and location are left out
        override fun toString(): String = "PoiBottomSheetPreview(poiToken=$poiToken)"
    }

    /** Profile of a user */
    data class GeneralProfile(
        val userId: String,
    ) : DirectDestination

    /** Open ask web with optional web parameters. */
    data class AskWeb(
        val webParameters: AskWebParameters = AskWebParameters(),
    ) : DirectDestination

    /** Destination given by a deeplink. */
    data class DeepLink(
        val entity: DeepLinkEntity,
    ) : IndirectDestination

    /** Preview navigation to a routing point */
    data class NavigationPreview(
        val routingPoint: RoutingPointEntity,
    ) : IndirectDestination

    /** Show the product menu of a poi */
    data class PoiProductMenu(
        val poiToken: String,
    ) : DirectDestination
}
