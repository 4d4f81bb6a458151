/*
 * Turns a POI preview destination into an initial preview entity for the POI actor, converting its
 * optional location into a map point.
 */
package app.navigation.destination

import app.di.destination.TypedAppScreenHandler
import app.domain.PoiActor
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.appnavigation.AppScreenDestination.PoiBottomSheetPreview
import ir.obredex.domain.entity.poi.PoiEntity

class PoiBottomSheetPreviewHandler(
    private val poiActor: PoiActor
) : TypedAppScreenHandler<PoiBottomSheetPreview>(PoiBottomSheetPreview::class.java) {

    override fun handleDestination(destination: PoiBottomSheetPreview) {
        // fromLngLat takes longitude first; a missing location gives a null point instead of
        // failing.
        poiActor.onInitialPoi(
            PoiEntity.Preview.fromIdPointName(
                id = destination.poiToken,
                point = destination.poiLocation?.let { location ->
                    Point.fromLngLat(location.longitude, location.latitude)
                },
                name = destination.poiName
            )
        )
    }
}
