/*
 * A TitledItem that also carries a center point and a POI token.
 */
package app.search.action

import ir.obredex.domain.entity.LatLngEntity

class LocationItem(itemTitle: String, val centerPoint: LatLngEntity, val poiToken: String)
    : TitledItem(itemTitle)
