/*
 * Title, id and coordinates of a point of interest shown on the map.
 */
package app.navigation

import ir.obredex.domain.entity.LatLngEntity

data class PoiOnMapData(val title: String,
                        val id: String,
                        val latLng: LatLngEntity)
