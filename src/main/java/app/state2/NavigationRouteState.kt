/*
 * Holds one immutable snapshot of route-planning and navigation data. It covers the chosen routing
 * data, a point picked on the map, results for each travel mode (driving, public transit, walking,
 * taxi), nearby stops and bundle shortcuts, session ids and navigation history. Every change is
 * made with copy, so each helper returns a new state and leaves the receiver as it was. The nested
 * mode states are plain data classes that the helpers replace whole. Each class overrides toString
 * to give a short label for logging.
 */
package app.state2

import app.pool.Pair2
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

/**
 * With all defaults the state is empty: no routing data, no selection, every error null, an empty
 * history list, and each nested state at its own defaults.
 */
data class NavigationRouteState(
    val routingDataEntity: RoutingDataEntity? = null,
    val isMyLocationInvolved: Pair2<Boolean, Boolean> = Pair2(true, false),
    val lastRoutingDataEntity: RoutingDataEntity? = null,
    val selectedPoint: SelectedPoint? = null,
    val isSelectedPointFavorite: Boolean? = null,
    val previouslySetDestination: RoutingPointEntity? = null,
    val pointNavigationInfo: PointNavigationDetailEntity? = null,
    val pointNavigationInfoException: BaladException? = null,
    val routeFeedBack: Pair2<FeedbackRequestEntity, RouteFeedBackEntity?>? = null,
    val locationDeepLinkEntity: LatLngZoomDeepLinkEntity? = null,
    val isOnlineTaxi: Boolean = false,
    val referrer: String? = null,
    val navigation: NavigationState = NavigationState(),
    val auto: AutoState = AutoState(),
    val pt: PtState = PtState(),
    val walk: WalkState = WalkState(),
    val taxi: TaxiState = TaxiState(),
    val stops: StopsState = StopsState(),
    val session: SessionState = SessionState(),
    val navigationHistories: List<NavigationHistoryEntity> = emptyList(),
    val historyError: Throwable? = null,
    val shouldRecenterAfterNavigation: Boolean = false,
    val lastIsMyLocationInvolved: Pair2<Boolean, Boolean>? = null
) {

    /**
     * Reads the destination from routingDataEntity, so it only records something once routing data
     * is set. If routingDataEntity or its destinationPoint is null, it returns this same instance,
     * which keeps any earlier previouslySetDestination instead of clearing it.
     */
    fun withDestinationPoint(): NavigationRouteState {
        val destinationPoint = routingDataEntity?.destinationPoint
        return if (destinationPoint != null) {
            copy(previouslySetDestination = destinationPoint)
        } else {
            this
        }
    }

    /**
     * Writes one entity into both fields. A later copy can replace or null routingDataEntity on
     * its own, while lastRoutingDataEntity keeps the value most recently passed in here.
     */
    fun withRoutingDataEntity(newRoutingDataEntity: RoutingDataEntity): NavigationRouteState {
        return copy(
            routingDataEntity = newRoutingDataEntity,
            lastRoutingDataEntity = newRoutingDataEntity
        )
    }

    /**
     * The qualified this points at the outer state's isMyLocationInvolved. Calling this again
     * overwrites the snapshot with whatever value that property holds at that moment.
     */
    fun withLastIsMyLocationInvolved(): NavigationRouteState {
        return copy(
            lastIsMyLocationInvolved = this@NavigationRouteState.isMyLocationInvolved
        )
    }

    /**
     * Only the five mode states go back to their defaults. Stops, session ids, the start
     * timestamp, history, the selected point, routing data and every other top-level field carry
     * over unchanged, so a reset does not end the session.
     */
    fun reset(): NavigationRouteState {
        return copy(
            navigation = NavigationState(),
            auto = AutoState(),
            pt = PtState(),
            walk = WalkState(),
            taxi = TaxiState()
        )
    }

    /**
     * Each property is listed by hand here. A new constructor property will not appear in this
     * output unless it is also added to the string.
     */
    override fun toString(): String {
        return "NavigationRouteStoreState(routingDataEntity=$routingDataEntity" +
            ", isMyLocationInvolved=$isMyLocationInvolved" +
            ", lastRoutingDataEntity=$lastRoutingDataEntity" +
            ", selectedPoint=$selectedPoint" +
            ", isSelectedPointFavorite=$isSelectedPointFavorite" +
            ", previouslySetDestination=$previouslySetDestination" +
            ", pointNavigationInfo=$pointNavigationInfo" +
            ", pointNavigationInfoException=$pointNavigationInfoException" +
            ", routeFeedBack=$routeFeedBack" +
            ", locationDeepLinkEntity=$locationDeepLinkEntity" +
            ", isOnlineTaxi=$isOnlineTaxi" +
            ", referrer=$referrer" +
            ", navigation=$navigation" +
            ", auto=$auto" +
            ", pt=$pt" +
            ", walk=$walk" +
            ", taxi=$taxi" +
            ", stops=$stops" +
            ", session=$session" +
            ", navigationHistories=$navigationHistories" +
            ", historyError=$historyError" +
            ", shouldRecenterAfterNavigation=$shouldRecenterAfterNavigation" +
            ", lastIsMyLocationInvolved=$lastIsMyLocationInvolved)"
    }

    /**
     * Starts with state -1 and an empty availableStates list, and reset() restores exactly these
     * values.
     */
    data class NavigationState(
        val state: Int = -1,
        val availableStates: List<Int> = emptyList()
    ) {
        override fun toString(): String {
            return "Navigation(state=$state, availableStates=$availableStates)"
        }
    }

    /**
     * selectedRoute and lastNavigationPageRoute are separate fields of the same route type, so
     * setting one through copy leaves the other as it was. routingException stays null until an
     * error is stored.
     */
    data class AutoState(
        val routeResultEntity: RouteResultEntity? = null,
        val selectedRoute: DirectionsRoute? = null,
        val lastNavigationPageRoute: DirectionsRoute? = null,
        val routingException: BaladException? = null
    ) {
        override fun toString(): String {
            return "Auto(routeResultEntity=$routeResultEntity, selectedRoute=$selectedRoute" +
                ", lastNavigationPageRoute=$lastNavigationPageRoute, routingException=$routingException)"
        }
    }

    /**
     * Keeps its own walkingRouteResultEntity, separate from WalkState's. The transit error is kept
     * as an exception object, but the walking error here is only a message string.
     */
    data class PtState(
        val ptRouteResultEntity: PtRouteResultEntity? = null,
        val walkingRouteResultEntity: WalkingRouteResultEntity? = null,
        val selectedPtRouteEntity: PtRouteEntity? = null,
        val ptError: BaladException? = null,
        val walkingErrorMessage: String? = null
    ) {
        override fun toString(): String {
            return "PT(ptRouteResultEntity=$ptRouteResultEntity, walkingRouteResultEntity=$walkingRouteResultEntity" +
                ", selectedPtRouteEntity=$selectedPtRouteEntity, ptError=$ptError" +
                ", walkingErrorMessage=$walkingErrorMessage)"
        }
    }

    /**
     * Holds either a walking result, an error, or neither. Nothing in the type stops both fields
     * from being set at once.
     */
    data class WalkState(
        val walkingRouteResultEntity: WalkingRouteResultEntity? = null,
        val walkingError: BaladException? = null
    ) {
        override fun toString(): String {
            return "Walk(walkingRouteResultEntity=$walkingRouteResultEntity, walkingError=$walkingError)"
        }
    }

    /**
     * plans is null until assigned, which is a different value from an empty list. isLoading
     * starts false, and reset() sets it back to false.
     */
    data class TaxiState(
        val plans: List<TaxiPlanEntity>? = null,
        val isLoading: Boolean = false
    ) {
        override fun toString(): String {
            return "Taxi(plans=$plans, isLoading=$isLoading)"
        }
    }

    /**
     * lastNavigationStartTimestamp defaults to 0L. reset() does not touch this class, so both ids
     * and the timestamp survive a reset.
     */
    data class SessionState(
        val navigationSessionId: String? = null,
        val destinationSessionId: String? = null,
        val lastNavigationStartTimestamp: Long = 0L
    ) {
        override fun toString(): String {
            return "Session(navigationSessionId=$navigationSessionId, destinationSessionId=$destinationSessionId" +
                ", lastNavigationStartTimestamp=$lastNavigationStartTimestamp)"
        }
    }

    /**
     * Both subclasses supply latLng, so a caller can read a position without checking the type. A
     * when over the two subclasses is exhaustive without an else branch.
     */
    sealed class SelectedPoint {
        abstract val latLng: LatLngEntity

        data class LatLngSelectedPoint(override val latLng: LatLngEntity) : SelectedPoint() {
            override fun toString(): String {
                return "Selected(latLng=$latLng)"
            }
        }

        data class GeometrySelectedPoint(
            val discoverGeometryDataEntity: DiscoverGeometryDataEntity
        ) : SelectedPoint() {
            /**
             * title, address and geometry are copied out once, when the object is built, while
             * latLng reads centerPoint on every access. None of these four takes part in equals or
             * hashCode, which use only discoverGeometryDataEntity.
             */
            val title: String? = discoverGeometryDataEntity.title
            val address: String? = discoverGeometryDataEntity.address
            val geometry: Geometry? = discoverGeometryDataEntity.geometry
            override val latLng: LatLngEntity
                get() = discoverGeometryDataEntity.centerPoint

            override fun toString(): String {
                return "Geometry(discoverGeometryDataEntity=$discoverGeometryDataEntity)"
            }
        }
    }

    /**
     * The stop list and both detail entities share one exception field, but the bundle slug, title
     * and shortcuts have their own bundleException. Setting one error does not overwrite the
     * other. reset() leaves this whole state as it is.
     */
    data class StopsState(
        val entities: List<StopEntity>? = null,
        val navigationDetailEntity: PointNavigationDetailEntity? = null,
        val walkingNavigationDetailEntity: NavigationStopWalkDetailEntity? = null,
        val exception: BaladException? = null,
        val bundleSlugTitle: Pair2<String, String>? = null,
        val bundleShortcuts: List<BundleShortcutEntity>? = null,
        val bundleException: BaladException? = null
    ) {
        override fun toString(): String {
            return "Stops(entities=$entities, navigationDetailEntity=$navigationDetailEntity" +
                ", walkingNavigationDetailEntity=$walkingNavigationDetailEntity, exception=$exception" +
                ", bundleSlugTitle=$bundleSlugTitle, bundleShortcuts=$bundleShortcuts" +
                ", bundleException=$bundleException)"
        }
    }
}
